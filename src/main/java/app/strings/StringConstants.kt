/*
 * Holds shared strings as fields of one Kotlin object: messages, keys, separators, format patterns
 * and an SQL statement. @JvmField exposes each one as a plain static field of StringConstants, so
 * Java code reads it without a getter. Every field is a var, so any code can reassign it, and all
 * later readers see the new value.
 */
package app.strings

object StringConstants {
    @JvmField var PARENT_KEY = "parent"
    /**
     * This has spaces on both sides, while COMMA_SEPARATOR below has a trailing space only.
     */
    @JvmField var COLON_SEPARATOR = " : "
    @JvmField var COMMA_SEPARATOR = ", "
    @JvmField var GCM_PREFIX = "gcm."
    /**
     * This key starts with GCM_PREFIX, so a check on that prefix also matches it.
     */
    @JvmField var GCM_NOTIFICATION_COLOR = "gcm.n.color"
    @JvmField var NOTIFICATION_KEY = "notification"

    /**
     * These four fields hold the same text but are separate vars, so reassigning one leaves the
     * others unchanged.
     */
    @JvmField var OUTER_INSTANCE_NAME_A = "this$0"
    @JvmField var OUTER_INSTANCE_NAME_B = "this$0"
    @JvmField var OUTER_INSTANCE_NAME_C = "this$0"
    @JvmField var OUTER_INSTANCE_NAME_D = "this$0"
    @JvmField var READ_ONLY_COLLECTION_MESSAGE = "Operation is not supported for read-only collection"
    @JvmField var DEPRECATED_FILTERS_MESSAGE = "Access to deprecated filters not supported"

    @JvmField var RECURSION_LIMIT_MESSAGE =
        "Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit."

    @JvmField var TLS_ECDHE_ECDSA_RC4_SUITE = "TLS_ECDHE_ECDSA_WITH_RC4_128_SHA"
    /**
     * It ends with ": ", so callers append the cause after it; INVALID_NUMBER_MESSAGE and
     * CLOSING_REPORT_TASK_MESSAGE follow the same pattern.
     */
    @JvmField var TOKEN_ENCODE_FAILED_MESSAGE = "Failed to encode token: "
    @JvmField var SERVICE_VERSION_UPDATE_REQUIRED = "SERVICE_VERSION_UPDATE_REQUIRED"

    @JvmField var IC_COPY_KEY = "icCopy"
    @JvmField var MOST_USED_EMOJI_KEY = "MOST_USED_EMOJI"
    @JvmField var IS_DMA_REGION_KEY = "is_dma_region"
    @JvmField var EMOJI_FONT_NAME = "emojicompat-emoji-font"
    @JvmField var GPS_DATE_STAMP_KEY = "GPSDateStamp"
    @JvmField var Y_ZOOM_KEY = "Y_ZOOM"
    @JvmField var ELEMENT_KEY = "element"
    @JvmField var COMBINE_KEY = "combine"
    @JvmField var CODENAME_KEY = "CODENAME"

    @JvmField var DEFAULT_INSTANCE_NAME = "[DEFAULT]"
    @JvmField var TAG_TRANSFORM = "TAG_TRANSFORM"
    @JvmField var THIS_TAG = "<this>"
    @JvmField var BEGIN_ARRAY_KEY = "BEGIN_ARRAY"
    /**
     * It contains one %s, so String.format needs one argument; PORT_OUT_OF_RANGE_MESSAGE and
     * MORE_VALUES_IN_ARRAY_MESSAGE work the same way.
     */
    @JvmField var OWNED_ITEMS_NULL_MESSAGE = "%s got null owned items list"
    @JvmField var VIEW_GROUP_CAST_MESSAGE =
        "null cannot be cast to non-null type android.view.ViewGroup"
    @JvmField var SEKEY = "SE"
    @JvmField var TEXT_KEY = "text"

    @JvmField var INCLUDE_SOURCE_IN_LOCATION_KEY = "INCLUDE_SOURCE_IN_LOCATION"
    /**
     * IF NOT EXISTS lets this run again on an existing table without error; all four columns are
     * NOT NULL, so every insert must supply each one.
     */
    @JvmField var CREATE_TRIGGER_URIS_TABLE_SQL = "CREATE TABLE IF NOT EXISTS trigger_uris (" +
            " app_id TEXT NOT NULL," +
            " trigger_uri TEXT NOT NULL," +
            " timestamp_millis INTEGER NOT NULL," +
            " source INTEGER NOT NULL);"
    @JvmField var ANALYZE_KEY = "analyze"
    @JvmField var FOR_LET_KEY = "FOR_LET"
    @JvmField var INTEGER_KEY = "INTEGER"

    /**
     * It ends at "=" with the parenthesis still open, so callers must append the context and the
     * closing ")".
     */
    @JvmField var COROUTINE_SCOPE_PREFIX = "CoroutineScope(coroutineContext="

    @JvmField var LIGHT_KEY = "LIGHT"
    @JvmField var HASH_CODE_LONG_MESSAGE =
        "this HashCode only has 32 bits; cannot create a long"
    @JvmField var GETBOOLEAN_NAME = "getBoolean"
    @JvmField var MORE_VALUES_IN_ARRAY_MESSAGE =
        "Attempted to unwrap '%s' value from an array (with `DeserializationFeature.UNWRAP_SINGLE_VALUE_ARRAYS`) but it contains more than one value"
    /**
     * It starts with ". ", so it reads as a continuation of text that ends without a full stop.
     */
    @JvmField var INSTANCE_CREATOR_HINT_MESSAGE =
        ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."

    @JvmField var NAME_SEPARATOR = " name="
    /**
     * It ends with "0x", so an appended value reads as a hexadecimal number.
     */
    @JvmField var ID_HEX_SEPARATOR = " id=0x"
    @JvmField var EXPEDITED_DELAY_MESSAGE = "Expedited jobs cannot be delayed"
    @JvmField var PORT_OUT_OF_RANGE_MESSAGE = "Port out of range: %s"

    @JvmField var UNEXPECTED_KEY = "unexpected"
    @JvmField var MEASUREMENT_SERVICE_INTERFACE =
        "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService"
    /**
     * The escapes give two characters: a double quote, then a backslash.
     */
    @JvmField var ESCAPED_QUOTE_BACKSLASH = "\"\\"
    @JvmField var INVALID_NUMBER_MESSAGE = "Invalid number: "
    @JvmField var FM_KEY = "fm"
    @JvmField var GMP_VERSION_KEY = "gmp_version"
    @JvmField var ANDROID_CLIENT_INFO_KEY = "androidClientInfo"
    @JvmField var ACTIVITY_KEY = "activity"
    @JvmField var CANCELLED_KEY = "CANCELLED"
    @JvmField var CHIP_KEY = "Chip"

    @JvmField var CALL_KEY = "call"
    @JvmField var DELEGATE_KEY = "delegate"
    @JvmField var CLOSING_REPORT_TASK_MESSAGE = "Closing task for report: "
    @JvmField var EMPTY_STRING = ""
    @JvmField var EMPTY_VALUE = ""
    @JvmField var FOCUS_RESTORE_MESSAGE = "requestFocus: Saved focused view "
}
