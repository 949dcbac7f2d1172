/*
 * Wraps the app's Firebase callable functions. Each suspend method builds a map from its input
 * with manualMap(), passes that map and the input's fieldsToHash() to RequestSigner.signParams,
 * calls the named function and awaits it, then turns the returned data into a typed output.
 * Failures are handled per method. Many return an empty or default output, the eight text and tag
 * AI methods return a localized message from errorMessage, callHashtagSetActionCore swallows them,
 * and callGPTAPI and callHashtagFind throw. The only mutable state is lastDeviceRegisterInput,
 * which only callDeviceRegister reads and writes. The two generateDummy methods make no network
 * call and build sample results from local suggestion lists.
 */
package lanrozo.app.callables

import billing.BillingManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.functions.HttpsCallableResult
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.GPTMessageModel
import lanrozo.app.callables.input.AnalyticsEventCheckInput
import lanrozo.app.callables.input.AutoPostWriterInput
import lanrozo.app.callables.input.BioGenerateInput
import lanrozo.app.callables.input.CaptionToTagInput
import lanrozo.app.callables.input.CheckBannedTagsInput
import lanrozo.app.callables.input.ContentPhraseInput
import lanrozo.app.callables.input.DefaultInput
import lanrozo.app.callables.input.DeviceCheckInput
import lanrozo.app.callables.input.DeviceRegisterInput
import lanrozo.app.callables.input.EmojiTranslateInput
import lanrozo.app.callables.input.GPTDummyResultData
import lanrozo.app.callables.input.GPTMessageInput
import lanrozo.app.callables.input.GPTMessageInputContainer
import lanrozo.app.callables.input.GPTMessageInputType
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.callables.input.HashtagSetActionInput
import lanrozo.app.callables.input.IdeaGenerateInput
import lanrozo.app.callables.input.RelatedCollectionsInput
import lanrozo.app.callables.input.RequestSigner
import lanrozo.app.callables.input.SearchBannedTagsInput
import lanrozo.app.callables.input.TagAnalyzerInput
import lanrozo.app.callables.input.TagContainingInternalInput
import lanrozo.app.callables.input.TagFinderInput
import lanrozo.app.callables.input.TagRelatedInput
import lanrozo.app.callables.input.TagToCaptionInput
import lanrozo.app.callables.input.TagTransformInput
import lanrozo.app.callables.output.AnalyticsEventCheckOutput
import lanrozo.app.callables.output.AppStartTopAndCollectionInfoOutput
import lanrozo.app.callables.output.CheckBannedTagsOutput
import lanrozo.app.callables.output.DeviceCheckOutput
import lanrozo.app.callables.output.DeviceRegisterOutput
import lanrozo.app.callables.output.GPTMessageOutput
import lanrozo.app.callables.output.GPTTagOutput
import lanrozo.app.callables.output.GPTTextOutput
import lanrozo.app.callables.output.RelatedCollectionsOutput
import lanrozo.app.callables.output.SearchBannedTagsOutput
import lanrozo.app.callables.output.TagAnalyzeInfoContainerOutput
import lanrozo.app.callables.output.TagContainingInternalOutput
import lanrozo.app.callables.output.TagFinderOutput
import lanrozo.app.callables.output.TagRelatedOutput
import lanrozo.app.enums.GPTMessageType
import lanrozo.app.enums.Languages
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.errors.ServerError
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import i6.yAJ.PWCSvaNzLuBLF
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * As a Kotlin object this is a single instance, so lastDeviceRegisterInput is one value shared by
 * every caller for the life of the process.
 */
object CallableServices {

    // Last registered device payload; an identical payload is not sent again.
    private var lastDeviceRegisterInput: DeviceRegisterInput? = null

    // Maps GPT exceptions to user-friendly messages and optional usage adjustments.
    private fun errorMessage(e: Throwable, countUsage: Boolean): String {
        // Matches the exception's message exactly. A null message or any other text falls to the
        // unknown-error string, and only the "no_subs" branch can change stored usage.
        return when (e.message) {
            "no_subs" -> {
                if (countUsage) {
                    if (GeneralUtil.hasRemainingDays()) {
                        // Runs only when countUsage and GeneralUtil.hasRemainingDays() are both
                        // true, and stores getRemainingDays() + 1. For example, 4 remaining days
                        // stores 5. Every caller in this object passes true.
                        DimensionUtils.setGptUsage(GeneralUtil.getRemainingDays() + 1)
                    }
                }
                App.instance.getString(R.string.str_gpt_no_subs_err)
            }
            "daily_error" -> {
                App.instance.getString(R.string.str_gpt_daily_limit_err)
            }
            else -> {
                App.instance.getString(R.string.str_gpt_unknown_err)
            }
        }
    }

    // Asks the server whether the analytics event was saved; blank names and failures count as saved.
    suspend fun callAnalyticEventLogged(eventName: String): Boolean {
        // isNullOrBlank also treats whitespace-only names such as "  " as blank, so no request is
        // made for them and the method reports true.
        if (eventName.isNullOrBlank()) {
            return true
        }
        try {
            // AnalyticsEventCheckInput is built twice from the same eventName: once for the map
            // that is sent and once for the fields passed to the signer.
            val res = App.instance.functions.getHttpsCallable("analytics-analyticsEventCheckCallV2")
                .call(AnalyticsEventCheckInput(eventName).manualMap()
                    .also { ins -> RequestSigner.signParams(ins, AnalyticsEventCheckInput(eventName).fieldsToHash()) }).await()

            val resp = GeneralUtil.gson
                .fromJson(GeneralUtil.gson.toJson(res.data), AnalyticsEventCheckOutput::class.java)

            // A null parse result also counts as saved, so false comes back only when the server
            // replies with eventSaved false.
            return resp == null || resp.eventSaved
        } catch (e: Throwable) {
            // Any exception reports the event as saved, which matches the blank-name case.
            return true
        }
    }

    // Requests the server snapshot of top hashtags and collection metadata for startup.
    suspend fun callAppStartTagAndCollectionInfo(): AppStartTopAndCollectionInfoOutput? {
        // Returns null on any failure, so callers must handle a missing startup snapshot.
        return try {
            val result =
                App.instance.functions.getHttpsCallable("hashtagsv2-appStartTagAndCollectionInfo")
                    .call(DefaultInput().manualMap()
                        .also { ins -> RequestSigner.signParams(ins, DefaultInput().fieldsToHash()) }).await()

            // The callable's data is serialized to JSON and parsed back into the target class.
            // Every method here uses this round trip to turn res.data into a typed output.
            GeneralUtil.gson.fromJson(
                GeneralUtil.gson.toJson(result.data), AppStartTopAndCollectionInfoOutput::class.java
            )
        } catch (e: Throwable) {
            null
        }
    }

    // Generates a post with shared GPT error handling and usage tracking.
    suspend fun callAutoPostWriter(input: AutoPostWriterInput): GPTTextOutput {
        val res: HttpsCallableResult
        try {
            // signParams acts on the map inside also, and also returns that same map, so the map
            // passed to call is the one the signer received.
            res = App.instance.functions.getHttpsCallable("hashtagsai-autoPostWriter")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()
            // Usage is recorded only after await returns, so a failed request records nothing. A
            // parse error after this line has already recorded usage and is then turned into an
            // error message.
            DimensionUtils.setGptUsage(1)

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), GPTTextOutput::class.java)
        } catch (e: Throwable) {
            // On failure the output holds null as its first value and the message chosen by
            // errorMessage as its second.
            return GPTTextOutput(null, errorMessage(e, true))
        }
    }

    // Generates bios with shared GPT error handling and usage tracking.
    suspend fun callBioGenerator(input: BioGenerateInput): GPTTextOutput {
        val res: HttpsCallableResult
        try {
            // Follows the same flow as callAutoPostWriter, including usage recording and error
            // mapping; only the function name and input type differ.
            res = App.instance.functions.getHttpsCallable("hashtagsai-bioGenerator")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()
            DimensionUtils.setGptUsage(1)

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), GPTTextOutput::class.java)
        } catch (e: Throwable) {
            return GPTTextOutput(null, errorMessage(e, true))
        }
    }

    // Converts caption text into hashtag sets with shared GPT error handling and usage tracking.
    suspend fun callCaptionToTag(input: CaptionToTagInput): GPTTagOutput {
        val res: HttpsCallableResult
        try {
            res = App.instance.functions.getHttpsCallable("hashtagsai-captionHashtagConverter")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()
            DimensionUtils.setGptUsage(1)

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), GPTTagOutput::class.java)
        } catch (e: Throwable) {
            // On failure the tag list is empty rather than null, and the error message travels
            // alongside it.
            return GPTTagOutput(emptyList(), errorMessage(e, true))
        }
    }

    // Checks tags against the banned list; returns empty lists on failure.
    suspend fun callCheckBannedTags(input: CheckBannedTagsInput): CheckBannedTagsOutput {
        val res: HttpsCallableResult
        try {
            res = App.instance.functions.getHttpsCallable("hashtagsv2-checkBannedTags")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), CheckBannedTagsOutput::class.java)
        } catch (e: Throwable) {
            // Both lists are empty on failure, so a failed check cannot be told apart from a check
            // that found nothing.
            return CheckBannedTagsOutput(emptyList(), emptyList())
        }
    }

    // Fetches the device creation timestamp, falling back to the stored default.
    suspend fun callDeviceCheck(): Long {
        val res: HttpsCallableResult
        try {
            // The function name comes from PWCSvaNzLuBLF.qjZwDPFcujho rather than from a string
            // literal.
            res = App.instance.functions.getHttpsCallable(PWCSvaNzLuBLF.qjZwDPFcujho)
                .call(DeviceCheckInput().manualMap()
                    .also { ins -> RequestSigner.signParams(ins, DeviceCheckInput().fieldsToHash()) }).await()

            // The elvis handles a null parse result. Both that case and any exception fall back to
            // DimensionUtils.getDefaultCreationTime() converted to Long.
            val resp = GeneralUtil.gson
                .fromJson(GeneralUtil.gson.toJson(res.data), DeviceCheckOutput::class.java)
                ?: return DimensionUtils.getDefaultCreationTime().toLong()

            return resp.creationTime.toLong()
        } catch (e: Throwable) {
            return DimensionUtils.getDefaultCreationTime().toLong()
        }
    }

    // Sends the device registration payload when it changes, returning the server response.
    suspend fun callDeviceRegister(input: DeviceRegisterInput): DeviceRegisterOutput? {
        val res: HttpsCallableResult
        try {
            // isEqual compares against the previous payload. The first call compares against null.
            if (input.isEqual(lastDeviceRegisterInput)) {
                return null
            }
            // The payload is stored before the request. If the request then fails, a later call
            // with an equal input returns null without sending anything.
            lastDeviceRegisterInput = input
            res = App.instance.functions.getHttpsCallable("device-registerV2")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()

            val resp = GeneralUtil.gson
                .fromJson(GeneralUtil.gson.toJson(res.data), DeviceRegisterOutput::class.java)
                ?: return null

            return resp
        } catch (e: Throwable) {
            // Null is returned when the call is skipped, when it fails and when the reply parses
            // to null, so callers cannot tell these cases apart.
            return null
        }
    }

    // Translates text into emoji content with shared GPT error handling and usage tracking.
    suspend fun callEmojiTranslate(input: EmojiTranslateInput): GPTTextOutput {
        val res: HttpsCallableResult
        try {
            // Same flow as the other AI text generators: usage is recorded on success, and
            // failures become a GPTTextOutput carrying an errorMessage string.
            res = App.instance.functions.getHttpsCallable("hashtagsai-emojiTranslator")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()
            DimensionUtils.setGptUsage(1)

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), GPTTextOutput::class.java)
        } catch (e: Throwable) {
            return GPTTextOutput(null, errorMessage(e, true))
        }
    }

    // Sends chat history to the GPT endpoint and returns the reply; failures are reported and rethrown.
    @Throws(Throwable::class)
    suspend fun callGPTAPI(list: List<GPTMessageModel>): GPTMessageOutput {
        try {
            val purs = BillingManager.subscriptionManager.getActivePurchaseData()
            // Only the first active purchase's token is sent. With no active purchase the token is
            // an empty string.
            val token = if (purs.isEmpty()) "" else purs[0].purchaseToken
            // Convert room model to network input
            val input = GPTMessageInputContainer(
                list.sortedWith { a, b -> a.creationTime compareTo b.creationTime }
                    .filter { it.type != GPTMessageType.APP_MESSAGE }
                    .map {
                        // Messages are ordered by creationTime, ascending, before APP_MESSAGE
                        // entries are dropped. USER maps to USER and every other remaining type
                        // maps to ASSISTANT. For example, USER at 3, APP_MESSAGE at 1 and an
                        // assistant reply at 2 are sent as [ASSISTANT, USER].
                        GPTMessageInput(
                            if (it.type == GPTMessageType.USER) GPTMessageInputType.USER else GPTMessageInputType.ASSISTANT,
                            it.message
                        )
                    }, token
            )

            val res = App.instance.functions.getHttpsCallable("gpt-gptMessageCall")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), GPTMessageOutput::class.java)
        } catch (e: Throwable) {
            // The exception is recorded and rethrown unchanged, so callers must catch it. A
            // coroutine cancellation is also recorded before it is rethrown.
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    // Requests analytics aggregation for hashtags and returns the computed metrics.
    suspend fun callHashtagAnalyze(
        input: TagAnalyzerInput
    ): TagAnalyzeInfoContainerOutput {
        val res: HttpsCallableResult
        try {
            // Failures produce an output with an empty list, the same shape as an analysis with no
            // results.
            res = App.instance.functions.getHttpsCallable("hashtagsv2-analyze")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), TagAnalyzeInfoContainerOutput::class.java)
        } catch (e: Throwable) {
            return TagAnalyzeInfoContainerOutput(emptyList())
        }
    }

    // Fetches internal tag containment data from the server for the given input.
    suspend fun callHashtagContainingInternal(
        input: TagContainingInternalInput
    ): TagContainingInternalOutput {
        val res: HttpsCallableResult
        try {
            res = App.instance.functions.getHttpsCallable("hashtagsv2-containingInternal")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), TagContainingInternalOutput::class.java)
        } catch (e: Throwable) {
            // Any failure returns a default-constructed TagContainingInternalOutput.
            return TagContainingInternalOutput()
        }
    }

    /**
     * Cancellation is rethrown as it is, while every other failure, including a parse error, is
     * wrapped in ServerError.
     */
    @Throws(Throwable::class)
    // Queries the hashtag finder; failures other than cancellation become a ServerError.
    suspend fun callHashtagFind(input: TagFinderInput): TagFinderOutput {
        val res: HttpsCallableResult
        try {
            res = App.instance.functions.getHttpsCallable("hashtagsv2-find")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), TagFinderOutput::class.java)
        } catch (e: Throwable) {
            // CancellationException here is the java.util.concurrent type, which coroutine
            // cancellation uses on the JVM. Letting it through keeps a cancelled caller from
            // seeing a ServerError.
            if (e is CancellationException)
                throw e

            throw ServerError(e)
        }
    }

    // Retrieves related tags for the provided hashtags from the server.
    suspend fun callHashtagRelated(
        input: TagRelatedInput
    ): TagRelatedOutput {
        val res: HttpsCallableResult
        try {
            res = App.instance.functions.getHttpsCallable("hashtagsv2-related")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), TagRelatedOutput::class.java)
        } catch (e: Throwable) {
            // Failures return an empty related-tag list instead of throwing.
            return TagRelatedOutput(emptyList())
        }
    }

    // Queues a hashtag-set action on the application scope and forwards it to the core handler.
    fun callHashtagSetAction(hashtagSetActionInput: HashtagSetActionInput) {
        // launch returns at once. The caller learns nothing about whether the action was stored or
        // sent, and the work runs in appScope rather than in the caller's scope.
        App.instance.appScope.launch {
            callHashtagSetActionCore(hashtagSetActionInput)
        }
    }

    // Records the input locally and sends it to the backend logger; exceptions are swallowed.
    suspend fun callHashtagSetActionCore(input: HashtagSetActionInput) {
        // Inputs rejected by CallableUtil.checkIfActionInputCanBeProcessed are neither stored
        // locally nor sent.
        if (!CallableUtil.checkIfActionInputCanBeProcessed(input))
            return


        try {
            // If the local insert throws, the method returns early. So an action reaches the
            // server only after its log rows were written.
            App.instance.database.eTagSetDao()
                .insertAll(input.mapToLogsREntity())
        } catch (e: Throwable) {
            return
        }

        try {
            // saveEvent runs before the request, so the event is saved even when the call then
            // fails. The call's result is never read and every exception is ignored.
            DimensionUtils.saveEvent(input.event)
            App.instance.functions.getHttpsCallable("hashtagsv2-event")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()
        } catch (e: Throwable) {
        }
    }

    // Generates content ideas with shared GPT error handling and usage tracking.
    suspend fun callIdeaGenerator(input: IdeaGenerateInput): GPTTextOutput {
        val res: HttpsCallableResult
        try {
            // Same AI generator flow: usage is recorded only after a completed call, and failures
            // return an errorMessage string with null text.
            res = App.instance.functions.getHttpsCallable("hashtagsai-ideaGenerator")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()
            DimensionUtils.setGptUsage(1)

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), GPTTextOutput::class.java)
        } catch (e: Throwable) {
            return GPTTextOutput(null, errorMessage(e, true))
        }
    }

    // Fetches collections related to the provided hashtags and returns the server's list.
    suspend fun callRelatedCollections(
        input: RelatedCollectionsInput
    ): RelatedCollectionsOutput {
        val res: HttpsCallableResult
        try {
            res = App.instance.functions.getHttpsCallable("hashtagsv2-relatedCollections")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), RelatedCollectionsOutput::class.java)
        } catch (e: Throwable) {
            // Failures return an empty collection list.
            return RelatedCollectionsOutput(emptyList())
        }
    }

    // Rephrases content text using AI with shared error handling and usage tracking.
    suspend fun callRephraser(input: ContentPhraseInput): GPTTextOutput {
        val res: HttpsCallableResult
        try {
            // Same AI generator flow as the other text tools, calling the content rephraser
            // function.
            res = App.instance.functions.getHttpsCallable("hashtagsai-contentRephraser")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()
            DimensionUtils.setGptUsage(1)

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), GPTTextOutput::class.java)
        } catch (e: Throwable) {
            return GPTTextOutput(null, errorMessage(e, true))
        }
    }

    // Searches the banned tags for the given query; returns an empty list on failure.
    suspend fun callSearchBannedTags(input: SearchBannedTagsInput): SearchBannedTagsOutput {
        val res: HttpsCallableResult
        try {
            res = App.instance.functions.getHttpsCallable("hashtagsv2-searchBannedTags")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), SearchBannedTagsOutput::class.java)
        } catch (e: Throwable) {
            // Failures return an empty result list, the same as a search with no matches.
            return SearchBannedTagsOutput(emptyList())
        }
    }

    // Converts hashtag input into a caption with shared GPT error handling and usage tracking.
    suspend fun callTagConverter(input: TagToCaptionInput): GPTTextOutput {
        val res: HttpsCallableResult
        try {
            // Same AI generator flow, calling the function that turns hashtags into a caption.
            res = App.instance.functions.getHttpsCallable("hashtagsai-hashtagCaptionConverter")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()
            DimensionUtils.setGptUsage(1)

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), GPTTextOutput::class.java)
        } catch (e: Throwable) {
            return GPTTextOutput(null, errorMessage(e, true))
        }
    }

    // Transforms hashtag sets via AI with shared GPT error handling and usage tracking.
    suspend fun callTagTransformer(input: TagTransformInput): GPTTagOutput {
        val res: HttpsCallableResult
        try {
            res = App.instance.functions.getHttpsCallable("hashtagsai-hashtagTransformer")
                .call(input.manualMap()
                    .also { ins -> RequestSigner.signParams(ins, input.fieldsToHash()) }).await()
            DimensionUtils.setGptUsage(1)

            return GeneralUtil.gson.fromJson(GeneralUtil.gson.toJson(res.data), GPTTagOutput::class.java)
        } catch (e: Throwable) {
            // As in callCaptionToTag, failure returns an empty tag list along with the message.
            return GPTTagOutput(emptyList(), errorMessage(e, true))
        }
    }

    // Builds a random hashtag string locally from the suggestion lists.
    fun generateDummyTags(length: Int, languages: Languages?): GPTDummyResultData {

        // An explicit language wins. Otherwise the first useInProd language whose langCode matches
        // the device code is chosen, and ENGLISH is used when none matches.
        val lang = languages ?: Languages.entries.firstOrNull {
            it.useInProd && it.langCode == GeneralUtil.getLanguageCode()
        } ?: Languages.ENGLISH

        // A set collapses repeated tags, so only distinct tags count toward length.
        val hashtags = mutableSetOf<String>()


        // Each pass adds the tags from an entire shuffled list for a newly chosen random platform,
        // so the set can grow past length. With length 0 or less the loop does not run. The loop
        // ends only after at least length distinct tags have been gathered.
        while (hashtags.size < length) {
            for (x in GPTToolsType.TAG_TO_CAPTION.getSuggestionList(SocialPlatforms.entries.random(), languages = lang)
                .shuffled()) {
                hashtags += GeneralUtil.splitHashtags(x)
            }
        }

        // mutableSetOf keeps insertion order, so take keeps the earliest tags added. For example,
        // length 5 after one pass that produced 8 distinct tags keeps the first 5, which are then
        // joined into one string.
        return GPTDummyResultData(
            hashtags.take(length).toList().let(GeneralUtil::joinHashtags), null
        )
    }

    // Builds a local dummy content snippet using emojis, tags, and phrases without network calls.
    fun generateDummyContent(
        length: PostLengthEnum,
        includeEmojis: Boolean,
        includeTags: Boolean,
        languages: Languages?
    ): GPTDummyResultData {

        // Resolves the language the same way generateDummyTags does.
        val lang = languages ?: Languages.entries.firstOrNull {
            it.useInProd && it.langCode == GeneralUtil.getLanguageCode()
        } ?: Languages.ENGLISH

        // The when covers all three PostLengthEnum values and picks 1, 2 or 3 phrases.
        val phraseLength = when (length) {
            PostLengthEnum.short_ -> 1
            PostLengthEnum.normal -> 2
            PostLengthEnum.long_ -> 3
        }

        var content = ""

        // Each round adds a random phrase and a space, then, if emojis are on, a random emoji and
        // a space. An empty list adds nothing but the spaces. For normal length with emojis the
        // result is "P1 E1 P2 E2 ".
        repeat(phraseLength) {
            content += GPTToolsType.CONTENT_PHRASE.getSuggestionList(
                languages = lang
            ).randomOrNull()
                ?: ""

            content += " "

            if (includeEmojis) {
                content += GeneralUtil.EMOJIS.randomOrNull() ?: ""
                content += " "
            }

        }

        // The tag string follows the last space with no separator of its own. Without tags the
        // content ends with a trailing space.
        if (includeTags) {
            content += GPTToolsType.TAG_TO_CAPTION.getSuggestionList(
                SocialPlatforms.entries.random(),
                languages = lang
            )
                .randomOrNull()
                ?: ""
        }

        // error is always null, because nothing here can report a failure.
        return GPTDummyResultData(
            result = content,
            error = null
        )
    }
}
