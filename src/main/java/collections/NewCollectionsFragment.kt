/*
 * Points the shared collections list at the new-collections cache type, tag place and tag set
 * source. It supplies its own layout and overrides delayMillis with 400 ms.
 */
package collections

import hashtagmanager.app.R
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource

class NewCollectionsFragment : CollectionsFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_new_collection_content

    override val delayMillis: Long
        get() = 400

    override fun getCacheEntityType()= DataCacheEntityTypeRM.NEW_COLLECTIONS
    override fun getETagPlace() = ETagPlace.NEW_COLLECTIONS
    override fun getETagSetSource() = ETagSetSource.NEW_COLLECTIONS

}
