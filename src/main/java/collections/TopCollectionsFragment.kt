/*
 * Points the shared collections list at the top-collections cache type, tag place and tag set
 * source. It supplies the popular layout and overrides delayMillis with 300 ms.
 */
package collections

import hashtagmanager.app.R
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource

class TopCollectionsFragment : CollectionsFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_popular_collection_content

    override val delayMillis: Long
        get() = 300

    override fun getCacheEntityType()= DataCacheEntityTypeRM.TOP_COLLECTIONS
    override fun getETagPlace() = ETagPlace.TOP_COLLECTIONS
    override fun getETagSetSource() = ETagSetSource.TOP_COLLECTIONS

}
