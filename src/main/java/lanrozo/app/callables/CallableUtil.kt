/*
 * Two app-level tasks are handled here: deciding whether a hashtag-set action may be sent now, and
 * refreshing the app-start cache from one remote call. The action check compares two stored times
 * against windows read from remote config. The refresh first checks a stored last-call time and
 * skips the network while it is fresh. When it runs, it turns each server list into ordered cache
 * rows and replaces twelve cache types in one `deleteAndUpdate` call. Only after that does it
 * record the new call time.
 */
package lanrozo.app.callables

import dravirio.soc.src.SubscriptionManager
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.DataCacheEntity
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.callables.input.HashtagSetActionInput
import lanrozo.app.models.TopTagsModel
import lanrozo.app.models.TopTrendCollectionsModel
import lanrozo.app.models.JalviRexModel
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam
import java.util.concurrent.TimeUnit

object CallableUtil {
    /**
     * Returns false while either throttle window is still open, and true only when both have
     * passed. It only reads stored times and records none itself, so sending an action never moves
     * these windows unless other code writes them.
     */
    suspend fun checkIfActionInputCanBeProcessed(input: HashtagSetActionInput): Boolean {
        // Check if last action sent time is fine
        run {
            val lastActionSentTime = DimensionUtils.getLastHashtagActionSentTime(input.event)
            // Example: with the parameter at 30 and the last send 10 s ago, lastActionSentTime is
            // greater than now minus 30000 ms, so the action is refused. At exactly 30 s the
            // comparison is not strictly greater, so the action passes.
            if (lastActionSentTime > System.currentTimeMillis() -
                TimeUnit.SECONDS.toMillis(RemoteConfigParam.HashtagActionMinSecondsParam.readValue().toLong()))
                return false
        }
        // Check if last action sent time is fine
        // Check if last similar action sent time is fine
        run {
            // The id is built from the input, so only a stored set with the same generated id
            // counts as the similar action here.
            val actionId = input.generateActionId()
            val eTagSet = App.instance.database.eTagSetDao().getById(actionId)
            // With no stored row the time falls back to 0L, which is always older than the window,
            // so a first-time action passes this check.
            if ((eTagSet?.creationTime ?: 0L) > System.currentTimeMillis() -
                TimeUnit.SECONDS.toMillis(RemoteConfigParam.HashtagSameActionMinSecondsParam.readValue().toLong()))
                return false
        }
        // Check if last similar action sent time is fine
        return true
    }

    /**
     * Unless forced, this skips all work while the last recorded call is younger than the cache
     * expiry.
     */
    suspend fun getAndSaveAppInitialData(forceRemoteCall: Boolean) {
        if (!forceRemoteCall) {
            val lastCallTime = DimensionUtils.getAppStartCachedLastTime()
            // A negative difference also counts as fresh, for example when the stored time is
            // ahead of the device clock.
            val timeDifference = System.currentTimeMillis() - lastCallTime
            val callExpirationMs = TimeUnit.SECONDS.toMillis(
                RemoteConfigParam.CachedExpirationSecondsParam.readValue().toLong()
            )
            // Example: with an expiry of 3600 s and a last call 1000 s ago, 1000000 is less than
            // 3600000, so the method returns without calling the server.
            if (timeDifference < callExpirationMs)
                return
        }

        // A null result writes nothing and leaves the stored call time unchanged, so the next
        // non-forced call tries the server again.
        val data = CallableServices.callAppStartTagAndCollectionInfo()
        if (data != null) {
            // Store Top Hashtags and Trending Hashtags
            val topTagsList = data.topTags.list.mapIndexed { index, topTagItem ->
                DataCacheEntity(
                    type = DataCacheEntityTypeRM.TOP_TAGS,
                    data = GeneralUtil.gson.toJson(TopTagsModel(topTagItem.tag, topTagItem.popularity, index)),
                    order = index
                )
            }
            // As with the top tags, order is the server list index, and the same index is also
            // serialized into the JSON model, so both copies of the position match.
            val trendTagsList = data.jalviRex.list.mapIndexed { index, trendTagItem ->
                DataCacheEntity(
                    type = DataCacheEntityTypeRM.TRENDING_TAGS,
                    data = GeneralUtil.gson.toJson(
                        JalviRexModel(trendTagItem.tag, trendTagItem.trend, trendTagItem.popularity, index)
                    ),
                    order = index
                )
            }
            // Update-time rows carry the data in object1 with an empty value and order 0. Each
            // type has exactly one such row.
            val topTagsLastUpdateEntity = DataCacheEntity(
                type = DataCacheEntityTypeRM.TOP_TAGS_UPDATE_TIME,
                data = "",
                order = 0,
                object1 = data.topTags.updatedAtMs.toString()
            )
            // Its time comes from the same jalviRex block that produced trendTagsList, which keeps
            // the rows and their update time from one response.
            val trendTagsLastUpdateEntity = DataCacheEntity(
                type = DataCacheEntityTypeRM.TREND_TAGS_UPDATE_TIME,
                data = "",
                order = 0,
                object1 = data.jalviRex.updatedAtMs.toString()
            )
            // Store Top Hashtags and Trending Hashtags info
            // Store Top Collections, Trending Collections and New Collections
            val topCollectionsList = data.topCollections.list.mapIndexed { index, topTrendCollectionsItem ->
                DataCacheEntity(
                    type = DataCacheEntityTypeRM.TOP_COLLECTIONS,
                    data = GeneralUtil.gson.toJson(
                        TopTrendCollectionsModel(
                            topTrendCollectionsItem.tags,
                            topTrendCollectionsItem.copyCount,
                            topTrendCollectionsItem.listCount,
                            index
                        )
                    ),
                    order = index
                )
            }
            // This mapping is the same as for top collections except for the type. Keep the three
            // collection mappings in step if the model changes.
            val trendCollectionsList = data.trendingCollections.list.mapIndexed { index, topTrendCollectionsItem ->
                DataCacheEntity(
                    type = DataCacheEntityTypeRM.TRENDING_COLLECTIONS,
                    data = GeneralUtil.gson.toJson(
                        TopTrendCollectionsModel(
                            topTrendCollectionsItem.tags,
                            topTrendCollectionsItem.copyCount,
                            topTrendCollectionsItem.listCount,
                            index
                        )
                    ),
                    order = index
                )
            }
            // New collections go through the same mapping, again keeping the server order in both
            // order and the model's index.
            val newCollectionsList = data.newCollections.list.mapIndexed { index, topTrendCollectionsItem ->
                DataCacheEntity(
                    type = DataCacheEntityTypeRM.NEW_COLLECTIONS,
                    data = GeneralUtil.gson.toJson(
                        TopTrendCollectionsModel(
                            topTrendCollectionsItem.tags,
                            topTrendCollectionsItem.copyCount,
                            topTrendCollectionsItem.listCount,
                            index
                        )
                    ),
                    order = index
                )
            }
            // Each collection update time is read from the block that produced the matching list,
            // never from another block.
            val topCollectionsUpdateTimeEntity = DataCacheEntity(
                type = DataCacheEntityTypeRM.TOP_COLLECTIONS_UPDATE_TIME,
                data = "",
                order = 0,
                object1 = data.topCollections.updatedAtMs.toString()
            )
            // This row holds the trending collections block's update time.
            val trendCollectionsUpdateTimeEntity = DataCacheEntity(
                type = DataCacheEntityTypeRM.TREND_COLLECTIONS_UPDATE_TIME,
                data = "",
                order = 0,
                object1 = data.trendingCollections.updatedAtMs.toString()
            )
            // This row holds the new collections block's update time.
            val newCollectionsUpdateTimeEntity = DataCacheEntity(
                type = DataCacheEntityTypeRM.NEW_COLLECTIONS_UPDATE_TIME,
                data = "",
                order = 0,
                object1 = data.newCollections.updatedAtMs.toString()
            )
            // Store Top Collections, Trending Collections and New Collections info
            // Store Posts Analyzed count
            val postsAnalyzedEntity = DataCacheEntity(
                type = DataCacheEntityTypeRM.POSTS_ANALYZED,
                data = "",
                order = 0,
                object1 = data.mediaCount.toString()
            )
            // Store Posts Analyzed count
            // Store Presets
            val presetsEntity = DataCacheEntity(
                type = DataCacheEntityTypeRM.PRESETS,
                data = GeneralUtil.gson.toJson(data.presetsRandomOrdered),
                order = 0
            )
            // The whole presets object is stored as JSON in one row with order 0. Only its
            // category images are used for preloading.
            val presets = data.presetsRandomOrdered
            // The preload starts before the database write, so images are requested even if the
            // write below then throws.
            SubscriptionManager.preloadImages(presets.categories.map { it.image }, App.instance)
            // Store Presets
            App.instance.database.dataCacheDao().deleteAndUpdate(
                types = listOf(
                    DataCacheEntityTypeRM.TOP_TAGS,
                    DataCacheEntityTypeRM.TRENDING_TAGS,
                    DataCacheEntityTypeRM.TOP_COLLECTIONS,
                    DataCacheEntityTypeRM.TRENDING_COLLECTIONS,
                    DataCacheEntityTypeRM.NEW_COLLECTIONS,
                    DataCacheEntityTypeRM.TOP_TAGS_UPDATE_TIME,
                    DataCacheEntityTypeRM.TREND_TAGS_UPDATE_TIME,
                    DataCacheEntityTypeRM.TOP_COLLECTIONS_UPDATE_TIME,
                    DataCacheEntityTypeRM.TREND_COLLECTIONS_UPDATE_TIME,
                    DataCacheEntityTypeRM.NEW_COLLECTIONS_UPDATE_TIME,
                    DataCacheEntityTypeRM.POSTS_ANALYZED,
                    DataCacheEntityTypeRM.PRESETS
                ),
                entities = listOf(
                    topTagsList, trendTagsList, topCollectionsList, trendCollectionsList, newCollectionsList,
                    listOf(
                        topTagsLastUpdateEntity, trendTagsLastUpdateEntity, topCollectionsUpdateTimeEntity,
                        trendCollectionsUpdateTimeEntity, newCollectionsUpdateTimeEntity, postsAnalyzedEntity,
                        presetsEntity
                    )
                ).flatten()
            )
            // The timestamp is written only after deleteAndUpdate returns. An exception in the
            // write leaves the old time, so the next non-forced call fetches again. Every type in
            // types is cleared, including one whose new list is empty, so an empty server
            // list empties that cache type.
            DimensionUtils.setAppStartCachedLastTime(System.currentTimeMillis())
        }
        // Both paths end here, the null response and the finished write. Neither returns a value,
        // so callers cannot tell whether anything was refreshed.
        return
    }
}
