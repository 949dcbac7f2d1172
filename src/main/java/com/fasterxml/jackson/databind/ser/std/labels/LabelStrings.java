/*
 * Keeps labels, keys, separators, format patterns and message prefixes as named string fields.
 * Every field is a public static, non-final String with no code attached. Some values are meant
 * for concatenation, such as prefixes ending in a space or "=". Others are templates for
 * String.format or SimpleDateFormat.
 */
package com.fasterxml.jackson.databind.ser.std.labels;

public class LabelStrings {

    public static String arraySeparator = "array=";

    public static String badConfigName = "BAD_CONFIG";

    public static String booleanValueName = "BOOLEAN_VALUE";

    public static String closestName = "CLOSEST";

    public static String consentSourceKey = "consent_source";

    public static String descKey = "desc";

    public static String doubleSpace = "  ";

    /**
     * As a SimpleDateFormat pattern it gives four-digit year-month-day, a literal T, 24-hour time
     * with milliseconds, and a zone offset in the Z form such as "+0000", without a colon.
     */
    public static String dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static String dexFilesName = "DEX_FILES";

    public static String elementsName = "elements";

    public static String emojiKey = "emoji";

    public static String emptyText = "";

    public static String fileKey = "file";

    public static String finishedLoadingPrefix = "Finished loading ";

    public static String functionName = "function";

    public static String inAppBillingServiceName = "com.android.vending.billing.IInAppBillingService";

    public static String indexPrefix = "Index:";

    public static String insetsPrefix = "Insets{left=";

    public static String intTypeName = "int";

    public static String intersectionReceiverName = "$this$hasIntersection";

    public static String invalidGradientMessage = ": invalid gradient color tag ";

    public static String keySuffix = " key";

    public static String murmur3Prefix = "Hashing.murmur3_128(";

    public static String newListName = "newList";

    public static String nullBuildIdMessage = "Null buildId";

    public static String nullModifierMessage = "Cannot pass null modifier";

    public static String objectReaderNotImplementedMessage = "Not implemented for ObjectReader";

    public static String offerTypeKey = "offerType";

    public static String operationKey = "$operation";

    public static String outerThisKey = "this$0";

    public static String pageChangeListenerName = "pageChangeListener";

    /**
     * String.format("%s (%s)", "a", "b") gives "a (b)".
     */
    public static String pairFormat = "%s (%s)";

    /**
     * Ends in "loadSize " so the size can be appended, then the rest of the message.
     */
    public static String positionalLoadSizeMessage = "PositionalDataSource requires initial load size to be a multiple of page size to support internal tiling. loadSize ";

    public static String powerName = "POWER";

    public static String quoteString = "'";

    /**
     * Same ", name=" shape: ", isRooted=" + true gives ", isRooted=true".
     */
    public static String rootedSeparator = ", isRooted=";

    public static String rowidColumn = "rowid";

    public static String sessionStartSeparator = ", sessionStartTimestampUs=";

    /**
     * Has one %s slot for the value that is out of range.
     */
    public static String timestampRangeMessage = "Timestamp value %s out of 64-bit value range";

    public static String transportDiscoveryMessage = "TransportBackendDiscovery has no service info.";

    public static String urlKey = "url";

    /**
     * Uses the colon form of a zero offset, unlike the "+0000" that the Z in dateFormatPattern
     * produces.
     */
    public static String utcOffsetString = "+00:00";

    public static String wDollarName = "w$";

    public static String shrunkFieldName = "zze";

    /**
     * Opens a "[" that the appended cause text must close.
     */
    public static String failureCausePrefix = "FAILURE, cause=[";

    public static String fragmentHandlerPath = "fragment.parentFragmentManager.host.handler";

    public static String getInputStreamExpression = "getInputStream()";

    public static String okHttpClassName = "OkHttpClient::class.java.name";
}
