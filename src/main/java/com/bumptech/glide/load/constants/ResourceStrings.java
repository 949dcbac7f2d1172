/*
 * Holds fixed text as named fields: keys, SQL fragments, enum-like names, message text and format
 * strings. Every field is a public static, non-final String. Each one therefore holds whatever was
 * last assigned to it, starting with the literal shown, and the class has no methods.
 */
package com.bumptech.glide.load.constants;

public class ResourceStrings {
    public static String allowGeneratedRepliesKey = "android.support.allowGeneratedReplies";
    /**
     * Has two ? placeholders, which are bound in order, first the app id and then the name.
     */
    public static String appIdAndNameWhere = "app_id=? and name=?";
    public static String bulkIdKey = "bulkId";
    public static String changeValue = "CHANGE";
    public static String courageName = "COURAGE";
    public static String currentThreadExpression = "Thread.currentThread()";
    public static String dbSuffix = "_db";
    public static String debugLoggingEnabledMessage = "Debug-level message logging enabled";
    public static String deviceIdKey = "deviceId";
    public static String enableAdvertiserConsentMode = "EnableAdvertiserConsentMode";
    public static String ePrefix = "e-";
    public static String encodeIntegerNullMessage = "encodeInteger called with null parameter";
    public static String fileSuffix = "_f";
    public static String filesKey = "files";
    public static String getMetaClassName = "getMetaClass";
    public static String getStringExpression = "getString(...)";
    /**
     * Ends in "=", so a value is appended directly: ", id=" + 7 gives ", id=7".
     */
    public static String idSeparator = ", id=";
    public static String inputConnectionContentUriKey = "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_URI";
    public static String isoName = "ISO";
    public static String motionLayoutName = "MotionLayout";
    /**
     * Has four %s slots, filled in order by String.format; fewer arguments than that makes format
     * throw.
     */
    public static String narrowTypeErrorFormat = "Failed to narrow value type of %s with concrete-type annotation (value %s), from '%s': %s";
    public static String noChangeName = "NoChange";
    public static String okHttpModuleDiscoveredMessage = "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule";
    public static String outerThisName = "this$0";
    public static String productDetailsListKey = "productDetailsList";
    public static String readBomCharsetReceiver = "$this$readBomAsCharset";
    public static String recommendedSeparator = ", recommended=";
    public static String referenceTypeName = "REFERENCE_TYPE";
    public static String removeAfterNextMessage = "no calls to next() since the last call to remove()";
    public static String rotatingPlaneName = "ROTATING_PLANE";
    public static String scheduleRequestedAtColumn = "schedule_requested_at";
    public static String spinner2Name = "spinner2";
    public static String squareName = "SQUARE";
    public static String stringBuilderApplyExpression = "StringBuilder().apply(builderAction).toString()";
    public static String stringTypeName = "string";
    public static String surface1Name = "SURFACE_1";
    public static String toStringName = "toString";
    /**
     * Starts with a space so it can follow a value directly: "300" + this reads "300 is not in the
     * range…".
     */
    public static String unsignedRangeMessage = " is not in the range of an unsigned integer";
    public static String targetUnitKey = "targetUnit";
}
