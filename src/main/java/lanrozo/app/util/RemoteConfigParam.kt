/*
 * Declares each remote configuration value the app reads as a singleton object holding its remote
 * key, the class to decode it into and a fallback default. Callers invoke readValue on one of
 * these objects, which fetches the raw string from the app's remote config instance on every call
 * and converts it by class. Numbers and plain strings are converted directly, and anything else
 * goes through the shared Gson instance. Blank or unparseable remote values produce the default,
 * so bad remote data yields the default instead of an exception.
 */
package lanrozo.app.util

import lanrozo.app.App
import lanrozo.app.billing.InAppSKUConstants
import lanrozo.app.enums.StepViewEnum
import lanrozo.app.fragments.homepage.tools.constants.StringConstants
import lanrozo.app.models.BlurFeatureModel
import lanrozo.app.models.DailyTagModelContainer
import lanrozo.app.models.EmojiDescModel
import lanrozo.app.models.EmojiRemoteModel
import lanrozo.app.models.FontContainer
import lanrozo.app.models.GPTClosedCountryContainer
import lanrozo.app.models.ImportantDaysRemoteModel
import lanrozo.app.models.NotificationParams
import lanrozo.app.models.PostPlanModelContainer
import lanrozo.app.models.ProFeaturesContainerV2
import lanrozo.app.models.ProgressRemoteData
import lanrozo.app.models.ProgressRemoteDataContainer
import lanrozo.app.models.QuoteRemoteModel
import lanrozo.app.models.ShortQuoteRemoteModel
import lanrozo.app.models.SocialPlatformHandles
import lanrozo.app.models.StepsInfoModel
import lanrozo.app.models.TopicsToSubContainer
import lanrozo.app.models.TryTheseTags
import lanrozo.app.models.WalkthroughInfoContainer
import lanrozo.app.static.postPlanContent
import lanrozo.app.static.proFeatures
import com.fasterxml.jackson.core.filter.messages.MessageStrings
import java.util.concurrent.TimeUnit

/**
 * The casts to T in readValue cannot be checked at runtime because T is erased, hence the
 * suppression; correctness relies on each object passing a valueClass that matches its T.
 */
@Suppress("UNCHECKED_CAST")
sealed class RemoteConfigParam<T>(private val key: String, private val valueClass: Class<T>, private val defaultValue: T) {

    fun readValue(): T {
        // Falls back to the default value when the remote value is blank or can't be parsed
        return App.instance.remoteConfig.getString(key).let { paramValue ->
            if (paramValue.isBlank()) {
                defaultValue
            } else {
                // Any Throwable here is swallowed and the default is returned, such as a
                // NumberFormatException for "3.5" read as Int or a Gson syntax error for malformed
                // JSON.
                try {
                    // Class objects are compared by identity; Int::class.java and
                    // Int::class.javaPrimitiveType are the same primitive class in Kotlin, which
                    // is why the objects below pass javaPrimitiveType and still hit the numeric
                    // branches.
                    when (valueClass) {
                        Int::class.java -> paramValue.toInt() as T
                        Long::class.java -> paramValue.toLong() as T
                        Double::class.java -> paramValue.toDouble() as T
                        String::class.java -> paramValue as T
                        else -> GeneralUtil.gson.fromJson(paramValue, valueClass)
                    }
                } catch (e: Throwable) {
                    defaultValue
                }
            }
        }
    }

    object WalkthroughInfoParam : RemoteConfigParam<WalkthroughInfoContainer>("walkthroughInfoV3", WalkthroughInfoContainer::class.java, WalkthroughInfoContainer())
    /**
     * This default is built by parsing the bundled proFeatures JSON once, when the object is first
     * initialized, not on every read.
     */
    object ProFeaturesParam : RemoteConfigParam<ProFeaturesContainerV2>(
        "proFeaturesV3", ProFeaturesContainerV2::class.java, GeneralUtil.gson.fromJson(proFeatures, ProFeaturesContainerV2::class.java))

    /**
     * Defaults to a model listing the value of every StepViewEnum entry, in declaration order.
     */
    object StepsInfoParam : RemoteConfigParam<StepsInfoModel>("stepsInfo",
        StepsInfoModel::class.java, StepsInfoModel(StepViewEnum.values().toList().map { it.value }))

    object BlurTagCollectionsParam : RemoteConfigParam<BlurFeatureModel>(
        "blurTagCollections", BlurFeatureModel::class.java, BlurFeatureModel(true, 3, 5))

    /**
     * A plain Int with default 28; a non-integer remote string falls back to it.
     */
    object BlurLayerTypeParam : RemoteConfigParam<Int>(
        "blurLayerType", Int::class.javaPrimitiveType!!, 28)

    /**
     * The default is three hours expressed in seconds, 10800.
     */
    object CachedExpirationSecondsParam : RemoteConfigParam<Long>(
        "cachedAppStartTagAndCollectionInfoExpirationSeconds", Long::class.javaPrimitiveType!!, TimeUnit.HOURS.toSeconds(3))

    object ProDialogLayoutTypeParam : RemoteConfigParam<String>(
            "proDialogLayoutType", String::class.java, "vertical")

    object HashtagCopyFreeCountParam : RemoteConfigParam<Int>(
        "hashtagCopyFreeCount", Int::class.javaPrimitiveType!!, 3)

    object MaxContentLimitParam : RemoteConfigParam<Int>(
            "maxContentLimit", Int::class.javaPrimitiveType!!, 500)

    object HandleForPlatformsParam : RemoteConfigParam<SocialPlatformHandles>(
        "handleForPlatforms", SocialPlatformHandles::class.java, SocialPlatformHandles())

    object HashtagActionMinSecondsParam: RemoteConfigParam<Int>(
        "hashtagActionMinSeconds", Int::class.javaPrimitiveType!!, 60
    )

    object HashtagSameActionMinSecondsParam: RemoteConfigParam<Int>(
        "hashtagSameActionMinSeconds", Int::class.javaPrimitiveType!!, 300
    )

    object TryTheseTagsParam : RemoteConfigParam<TryTheseTags>(
        "tryTheseTags", TryTheseTags::class.java, TryTheseTags())

    object GptCharLimitParam : RemoteConfigParam<Int>(
        "gptCharLimit", Int::class.javaPrimitiveType!!, 300)

    object FreeAiToolUsageCountParam: RemoteConfigParam<Int>(
        "freeAIToolUsageCount", Int::class.javaPrimitiveType!!, 3)

    object AbTestCategoryParam: RemoteConfigParam<String>(
            "abTestCategory", String::class.java, "")

    object CheckAppInstallParam : RemoteConfigParam<Int>(
            "checkAppInstallBefore", Int::class.javaPrimitiveType!!, 1)

    /**
     * Versioned keys like this one are plain strings; changing the suffix points the app at a
     * different remote entry, and an absent entry falls back to the default.
     */
    object InAppPurchaseSkusParam: RemoteConfigParam<InAppSKUConstants.InAppPurchaseSkus>(
        "inAppPurchaseSkusV3", InAppSKUConstants.InAppPurchaseSkus::class.java, InAppSKUConstants.InAppPurchaseSkus())

    object SubscriptionCloseButtonDelayParam : RemoteConfigParam<Long>(
            "subscriptionPageCloseButtonDelayMS", Long::class.javaPrimitiveType!!, 0L)

    /**
     * The default FontContainer carries an empty list, so with nothing set remotely no font
     * override entries are read.
     */
    object FontConverterOverrideParam : RemoteConfigParam<FontContainer>(
        key = "fontConverterOverride", valueClass = FontContainer::class.java, defaultValue = FontContainer("", emptyList()))

    object LogFirebasePurchasesParam : RemoteConfigParam<Int>(
        "logFirebasePurchases", Int::class.javaPrimitiveType!!, 15)

    object DismissPaywallOnStopParam : RemoteConfigParam<Int>("dismissPaywallOnStop",
        Int::class.javaPrimitiveType!!, 1)

    /**
     * As with ProFeaturesParam, the default is parsed from the bundled postPlanContent JSON once,
     * at object initialization.
     */
    object PostPlanContentParam : RemoteConfigParam<PostPlanModelContainer>("postPlanContentV2",
        PostPlanModelContainer::class.java, GeneralUtil.gson.fromJson(postPlanContent, PostPlanModelContainer::class.java))

    object NotificationParamsParam : RemoteConfigParam<NotificationParams>("notificationParamsHM",
        NotificationParams::class.java, NotificationParams())

    object RemoteFetchRequiredTimeParam : RemoteConfigParam<Long>(
            "remoteFetchRequiredTime", Long::class.javaPrimitiveType!!, 1296000000L)

    object FbLogItemIdParam : RemoteConfigParam<Int>("fbLogItemId", Int::class.javaPrimitiveType!!, 1)

    object UseTotalValidityParam : RemoteConfigParam<Int>("useTotalValidity", Int::class.javaPrimitiveType!!, 0)

    object OverrideUrlWebViewParam : RemoteConfigParam<Int>("overrideUrlWebView", Int::class.javaPrimitiveType!!, 0)

    /**
     * The key is the shared constant StringConstants.SHOW_CANCELLATION_COUNT rather than a
     * literal, so renaming that constant changes which remote entry is read.
     */
    object ShowCancellationCouponCountParam : RemoteConfigParam<Int>(StringConstants.SHOW_CANCELLATION_COUNT, Int::class.javaPrimitiveType!!, 3)

    /**
     * Stored as a Double; a remote whole number such as "1" still parses, giving 1.0.
     */
    object ShowSubscriptionOnAppOpenParam : RemoteConfigParam<Double>("showSubscriptionPageOnAppOpen", Double::class.javaPrimitiveType!!, 1.0)

    /**
     * The key comes from MessageStrings, not a literal, so it must match the remote entry name.
     */
    object RatioParam: RemoteConfigParam<Double>(MessageStrings.ratioKey, Double::class.javaPrimitiveType!!,
        0.2)

    object WebSiteUrlPathParam : RemoteConfigParam<String>("webSiteUrlPath", String::class.java, "https://company.example")

    object TopicSubControlParam : RemoteConfigParam<TopicsToSubContainer>("topicSubControl",
        TopicsToSubContainer::class.java, TopicsToSubContainer(emptyList()))

    object GptClosedCountriesParam : RemoteConfigParam<GPTClosedCountryContainer>("gpt_close_countries",
        GPTClosedCountryContainer::class.java, GPTClosedCountryContainer())

    /**
     * Boolean has no branch of its own in readValue, so a remote "true" or "false" is parsed by
     * Gson as JSON.
     */
    object ShowDummyAiToolResultParam : RemoteConfigParam<Boolean>("showDummyAIToolResult", Boolean::class.javaPrimitiveType!!, true)

    /**
     * Defaults built from empty lists keep readers of these content params from getting null when
     * the remote entry is missing or malformed.
     */
    object QuotesParam : RemoteConfigParam<QuoteRemoteModel>("quotes", QuoteRemoteModel::class.java, QuoteRemoteModel(0, emptyList(), emptyList(), emptyList()))

    object ShortQuotesParam : RemoteConfigParam<ShortQuoteRemoteModel>("shortQuotes", ShortQuoteRemoteModel::class.java, ShortQuoteRemoteModel(emptyList(), emptyList()))

    object EmojisParam : RemoteConfigParam<EmojiRemoteModel>("emojis", EmojiRemoteModel::class.java, EmojiRemoteModel(emptyList(), emptyList()))

    object EmojiDescParam : RemoteConfigParam<EmojiDescModel>(
        "emojiDescV2", EmojiDescModel::class.java, EmojiDescModel("", "emoji_rt_header", "", "emoji_rt_desc"))

    object ImportantDaysParam : RemoteConfigParam<ImportantDaysRemoteModel>(
            "importantDays", ImportantDaysRemoteModel::class.java, ImportantDaysRemoteModel(
        emptyList(), emptyList()
    ))

    object DailyTagParam : RemoteConfigParam<DailyTagModelContainer>(
            "dailyTagV2", DailyTagModelContainer::class.java, DailyTagModelContainer(listOf()))

    /**
     * The default supplies a single progress entry keyed "progress_message" with a null second
     * field and 0, so there is at least one message when the remote value is unusable.
     */
    object CreateProgressMessagesParam : RemoteConfigParam<ProgressRemoteDataContainer>(
            "createProgressMessagesV2", ProgressRemoteDataContainer::class.java, ProgressRemoteDataContainer(
                listOf(ProgressRemoteData("progress_message", null, 0))))
}
