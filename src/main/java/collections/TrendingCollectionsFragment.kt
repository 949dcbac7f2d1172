/*
 * Points the shared collections list at the trending-collections cache type, tag place and tag set
 * source. It supplies its own trending layout and overrides delayMillis with 200 ms.
 */
package collections

import hashtagmanager.app.R
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource

class TrendingCollectionsFragment : CollectionsFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_trending_collection_content

    override val delayMillis: Long
        get() = 200


    override fun getCacheEntityType()= DataCacheEntityTypeRM.TRENDING_COLLECTIONS
    override fun getETagPlace() = ETagPlace.TRENDING_COLLECTIONS
    override fun getETagSetSource()=ETagSetSource.TRENDING_COLLECTIONS

}
