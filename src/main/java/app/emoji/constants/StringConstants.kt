/*
 * Gathers string literals as public static fields so Kotlin and Java code can share one copy of
 * each. Every entry is a var with @JvmField, so Java sees a plain non-final static field, any
 * caller can reassign it at runtime, and readers get whatever was last written. Many entries are
 * fragments that already carry their own quotes, brackets, commas and spaces, so callers can join
 * them with values without adding punctuation.
 */
package app.emoji.constants

/**
 * String constants class for commonly used string literals
 */
object StringConstants {
    // Version related
    @JvmField var VERSION_NAME = "18.6.3"

    // Common suffixes
    @JvmField var UI_SUFFIX = "_ui"
    @JvmField var UNDERSCORE = "_"
    /**
     * Joined as NO_ENTRY_PREFIX + "x" + PROPERTY_NOT_FOUND_SUFFIX + "y" + CLOSE_PAREN, the pieces
     * would read No entry 'x' found (for property 'y), because each prefix ends with a quote that
     * the next piece closes.
     */
    @JvmField var CLOSE_PAREN = ")"

    // Common prefixes
    @JvmField var NO_ENTRY_PREFIX = "No entry '"

    // Common error messages
    @JvmField var PROPERTY_NOT_FOUND_SUFFIX = "' found (for property '"
    @JvmField var COMPONENT_NOT_INITIALIZED_MESSAGE = "Component not initialized: "

    // Date/time format patterns
    @JvmField var SHORT_DATE_PATTERN = "MMM dd HH:mm"
    /**
     * Both are date-format patterns: MMM gives an abbreviated month, HH a 24-hour hour and mm
     * minutes, while EEEE and MMMM give full day and month names and d an unpadded day.
     */
    @JvmField var LONG_DATE_PATTERN = "EEEE, MMMM d, yyyy"

    @JvmField var INVALID_TAG_MESSAGE = "Protocol message contained an invalid tag (zero)."

    // Cipher suites
    @JvmField var TLS_PSK_CIPHER_SUITE = "TLS_ECDHE_PSK_WITH_AES_128_CBC_SHA"
    /**
     * Both names follow the standard cipher suite form of key exchange, then WITH, then bulk
     * cipher, then MAC.
     */
    @JvmField var TLS_KRB5_CIPHER_SUITE = "TLS_KRB5_WITH_DES_CBC_SHA"

    // File paths
    @JvmField var SLASH = "/"

    // Other common strings
    @JvmField var FIND_VIEW_BY_ID_PLACEHOLDER = "findViewById(...)"
    @JvmField var FIRST_SESSION_ID_SEPARATOR = ", firstSessionId="
    /**
     * Each separator starts with a comma and ends with an equals sign, so the next value follows
     * directly; only the first one puts a space after the comma.
     */
    @JvmField var CONTENT_FILTER_SEPARATOR = ",contentFilter="

    // Common HTTP headers
    @JvmField var HOST_HEADER = "Host"

    // Variable names
    @JvmField var ID_NAME = "id"
    @JvmField var IS_BOT_NAME = "isBot"
    @JvmField var CONTEXT_NAME = "context"
    @JvmField var RANDOM_NAME = "random"
    @JvmField var SOC_PREFS_NAME = "socPrefs"

    // Class names
    @JvmField var BILLING_CLIENT_NAME = "BillingClient"
    @JvmField var ZZM_NAME = "zzm"
    @JvmField var HR_NAME = "hr"
    @JvmField var APP_NAME = "app"
    @JvmField var WORK_SOURCE_UTIL_CLASS = "WorkSourceUtil"

    // Resource types
    @JvmField var INTEGER_TYPE = "integer"

    // Common patterns
    @JvmField var P_PLUS_PATTERN = "p+"

    // Constant values
    @JvmField var VALUE_MODE_NOT_SET = "VALUEMODE_NOT_SET"
    @JvmField var SET_OFFLINE_WORLD_DATA_SET = "__setOfflineWorldDataSet"
    @JvmField var CANCEL_FUTURE_ON_CANCEL_PREFIX = "CancelFutureOnCancel["
    @JvmField var INVALID_BLOB_TYPE_MESSAGE = "Loaded invalid blob type value, ignoring it"

    @JvmField var VERBOSE_LEVEL = "VERBOSE"

    // Common error messages
    @JvmField var SCREEN_SEND_ERROR_MESSAGE = "Failed to send current screen to the service"
    @JvmField var OPEN_FILE_ERROR = "Failed to open file"

    // Separators
    @JvmField var RANGE_SEPARATOR = "] to ["
    /**
     * RANGE_SEPARATOR sits between two bracketed values: "[" + 1 + RANGE_SEPARATOR + 5 + "]" gives
     * [1] to [5].
     */
    @JvmField var OF_SIZE_SEPARATOR = " of size "

    @JvmField var HEADER_TYPE = "HEADER"

    @JvmField var FRAGMENT_MANAGER_NAME = "FragmentManager"

    @JvmField var NUMBER_TYPE = "number"

    // Common variable names
    @JvmField var SESSION_CONFIGS_NAME = "sessionConfigs"

    // Error messages
    @JvmField var RESUME_BEFORE_INVOKE_MESSAGE = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var SESSION_START_EVENT = "SESSION_START"

    // Common tags
    @JvmField var ACCESSIBILITY_SPAN_ID = "ACCESSIBILITY_CLICKABLE_SPAN_ID"
    /**
     * HTTP header names are case-insensitive, so this lowercase spelling names the same header as
     * any other casing.
     */
    @JvmField var IF_UNMODIFIED_SINCE_HEADER = "if-unmodified-since"
    @JvmField var ACTION_MOVE_WINDOW_NAME = "ACTION_MOVE_WINDOW"
    /**
     * A fully qualified class name, the form Class.forName accepts.
     */
    @JvmField var CHARACTER_CLASS_NAME = "java.lang.Character"

    // Common messages
    @JvmField var ACCESSOR_EXCEPTION_MESSAGE = "Unexpected exception thrown by generated accessor method."

    // Type names
    @JvmField var FUNCTION_TYPE = "function"

    @JvmField var TEXT_TYPE = "TEXT"
    @JvmField var ROOT_TYPE = "ROOT"
    @JvmField var SURROGATE_TYPE = "SURROGATE"
    @JvmField var PLATFORM_TYPE = "PLATFORM"
    @JvmField var UNKNOWN_TYPE = "UNKNOWN"

    @JvmField var JAVA9_PLATFORM = "JAVA9"
    @JvmField var ANALYZE_MODE = "ANALYZE"

    // Error messages
    @JvmField var RANGE_OVERLAP_MESSAGE = "Ranges have a nonempty intersection: "

    // Common strings
    @JvmField var QUOTE_SUFFIX = " '"

    @JvmField var DYNAMITE_MODULE_NAME = "DynamiteModule"
}
