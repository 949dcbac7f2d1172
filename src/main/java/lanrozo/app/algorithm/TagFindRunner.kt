/*
 * Asks the server for hashtags related to one starting hashtag and turns the answer into a history
 * tag set. It saves that set locally and returns it together with the related collections. Any
 * failure inside run, whether in the call, the mapping or the insert, is recorded in Crashlytics
 * and then rethrown, so callers still get the exception.
 */
package lanrozo.app.algorithm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import lanrozo.app.App
import lanrozo.app.appdata.room.models.TagRDataModel
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.ETagSetType
import lanrozo.app.appdata.room.tables.TagSetREntity
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.callables.CallableServices
import lanrozo.app.callables.input.TagFinderInput
import lanrozo.app.models.TagFinderResultModel
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.stripHashtag

class TagFindRunner(private val initialHashtag: String) : TagRunner() {

    suspend fun run(): TagFinderResultModel {
        return try {
            val output = CallableServices.callHashtagFind(TagFinderInput(this.initialHashtag))

            // The tags are stored without their '#', and tagString is built from those stripped
            // values.
            val hashtags = output.hashtags.map { hashtag -> TagRDataModel(hashtag.stripHashtag()) }

            // The starting hashtag is stored in the set as given. It is not stripped the way the
            // result tags are.
            val tagEntity = TagSetREntity(
                    this.initialHashtag,
                    ETagSetSource.APP_CREATED,
                    ETagSetType.HISTORY,
                    hashtags,
                    tagString = GeneralUtil.joinHashtags(hashtags.map { it.text }))

            val model = TagFinderResultModel(
                    tagEntity,
                    tagCollections = output.collections
            )

            val dao = App.instance.database.savedDataDao()
            // The !! makes this throw if fromTagSet returns null. The catch below then records
            // that as well.
            dao.insert(SavedDataEntity.fromTagSet(model.tagEntity)!!)

            // The model is returned only after the insert succeeds. If saving fails, the caller
            // gets the exception and no result.
            model
        } catch (e: Throwable) {
            // The error is recorded before it is rethrown, so it is logged even if a caller
            // catches it and carries on.
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }
}
