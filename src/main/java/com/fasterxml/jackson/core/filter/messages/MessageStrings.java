/*
 * Groups constant text under names: header and bundle keys, SQL fragments, enum-like names,
 * separators and log or error messages. Every field is a public static, non-final String with no
 * logic around it. Several pairs share a literal: activityKey and activityName, thisReceiverName
 * and thisTemplateName. Equal literals are interned, so such a pair starts as the same String
 * object.
 */
package com.fasterxml.jackson.core.filter.messages;

public class MessageStrings {

    public static String acceptHeader = "Accept";

    public static String activityKey = "activity";

    public static String activityName = "activity";

    public static String activityRecreatorName = "ActivityRecreator";

    public static String adIdSizeKey = "ad_id_size";

    /**
     * Has a single ? placeholder, which takes one bound argument.
     */
    public static String appIdWhere = "app_id=?";

    public static String atLeastOneElementMessage = "Expected at least one element";

    public static String banCheckName = "BAN_CHECK";

    public static String callbackKey = "callback";

    public static String classPrefix = "Class ";

    public static String closeParenString = ")";

    public static String containerKey = "container";

    public static String crashlyticsInstallationIdKey = "crashlytics.installation.id";

    public static String deadlineExceededName = "DEADLINE_EXCEEDED";

    /**
     * Ends in ")" but has no "(" of its own, so it closes text that was opened earlier.
     */
    public static String delayEndMarker = "delay)";

    public static String dotString = ".";

    public static String eDashPrefix = "E-";

    public static String elementsKey = "elements";

    public static String emptyString = "";

    public static String fixed64ListPackedName = "FIXED64_LIST_PACKED";

    public static String gmsPackageName = "com.google.android.gms";

    /**
     * Ends in ": " so the offending value can be appended after it.
     */
    public static String ifdLoopMessage = "Stop reading file since re-reading an IFD may cause an infinite loop: ";

    public static String intentStepsArrayKey = "INTENT_STEPS_ARRAY";

    /**
     * Ends in a space so the limit can be appended to finish the sentence.
     */
    public static String itemLimitMessage = "Item can't contain more than ";

    public static String lastBundledTimestampKey = "last_bundled_timestamp";

    public static String lnSuffix = "_ln";

    public static String lowName = "LOW";

    /**
     * Opens a single quote that the caller must close after appending the line.
     */
    public static String malformedLinePrefix = "Malformed line '";

    public static String measurementServiceMessage = "Unable to use remote or local measurement implementation. Please register the AppMeasurementService service in the app manifest";

    public static String mDbName = "mDb";

    public static String motionProgressKey = "motion.progress";

    public static String multidexSupportMessage = " has multidex support";

    public static String nonSafelistedEventMessage = "Dropping non-safelisted event. event name, origin";

    public static String notName = "NOT";

    public static String originalTagStringKey = "originalTagString";

    /**
     * Follows the ", name=" pattern: ", prefetchDist=" + 3 gives ", prefetchDist=3".
     */
    public static String prefetchDistSeparator = ", prefetchDist=";

    public static String ratioKey = "ratio";

    public static String safeBrowsingWhitelistName = "SAFE_BROWSING_WHITELIST";

    public static String savedDataEntityIdKey = "savedDataEntityId";

    public static String savedInstanceStateKey = "savedInstanceState";

    public static String sentenceName = "Sentence";

    public static String skippingAudienceMessage = "Skipping failed audience ID";

    public static String spansStartKeyName = "androidx.view.accessibility.AccessibilityNodeInfoCompat.SPANS_START_KEY";

    public static String sslSocketName = "sslSocket";

    public static String staticMdcBinderName = "StaticMDCBinder";

    public static String stateDescriptionKeyName = "androidx.view.accessibility.AccessibilityNodeInfoCompat.STATE_DESCRIPTION_KEY";

    public static String stripOffsetsName = "StripOffsets";

    public static String thisReceiverName = "<this>";

    public static String thisTemplateName = "<this>";

    public static String tlsKrb5DesName = "TLS_KRB5_WITH_DES_CBC_MD5";

    public static String transformEditName = "transform_edit";

    public static String triggeredTimestampKey = "triggered_timestamp";

    public static String unterminatedArrayMessage = "Unterminated array";

    public static String uploadUrlKey = "measurement.upload.url";

    public static String viewParamName = "$view";

    public static String whitespaceName = "WHITESPACE";

    /**
     * Contains \n escapes, so the text spans three lines, the last one empty, ready for what is
     * appended after it.
     */
    public static String wordsExpectedMessage = "Words(lanrozo.app.appdata.room.tables.Words).\n Expected:\n";
}
