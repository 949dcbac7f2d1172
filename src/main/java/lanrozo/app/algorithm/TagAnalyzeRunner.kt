/*
 * Sends hashtags to the server analysis call and stores the popularity results in the local tag
 * analysis table. run is the public entry point and calls analyzeServer. That method trims the
 * list through the slice extension only when the user is not premium and the analyze action is not
 * free. saveAnalyzeInfos then writes one entity for each returned hashtag.
 */
package lanrozo.app.algorithm

import billing.BillingManager
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.TagAnalysisREntity
import lanrozo.app.callables.CallableServices
import lanrozo.app.callables.input.TagAnalyzerInput
import lanrozo.app.callables.output.TagAnalyzeInfoContainerOutput
import lanrozo.app.enums.EUserActions
import lanrozo.app.util.RemoteConfig
import lanrozo.app.util.extensions.slice
import lanrozo.app.util.extensions.stripHashtag

class TagAnalyzeRunner(private val hashtagList: List<String>) : TagRunner() {

    private suspend fun analyzeServer(hashtags: List<String>) : Pair<Int, Throwable?> {
        val input = TagAnalyzerInput(

                if (!BillingManager.isPremium()) {
                    if (EUserActions.ANALYZE.isFree()) {
                        hashtags
                    } else {
                        hashtags.slice(0, RemoteConfig.getMaxVisibleTagForFreeUsers())
                    }
                } else {
                    hashtags
                },
                includeOnlyOneToAnalyze = false)

        val output = CallableServices.callHashtagAnalyze(input)

        saveAnalyzeInfos(output)

        // When this returns, the pair is always (1, null). A failing call or insert throws
        // instead, and run ignores the result.
        return Pair(1, null)
    }

    private suspend fun saveAnalyzeInfos(output: TagAnalyzeInfoContainerOutput) {
        val dao = App.instance.database.tagAnalysisDao()

        // Each entity uses the hashtag without its '#' for its first two fields and that text's
        // length for the last. For example, "#sun" gives ("sun", "sun", popularity, 3).
        dao.insertAnalyses(output.analyzeInfos.map {
            TagAnalysisREntity(
                    it.hashtag.stripHashtag(),
                    it.hashtag.stripHashtag(),
                    it.popularity,
                    it.hashtag.stripHashtag().length
            )
        })
    }

    suspend fun run() {
        analyzeServer(hashtagList)
    }
}
