/*
 * Holds a flat set of public static String values for other code to read by name: messages,
 * preference and JSON keys, class and field names, identifiers and message fragments. The class
 * has no methods and no other state, and several fields hold identical text under different names.
 */
package lanrozo.app.fragments.homepage.tools.constants;

public class StringConstants {
    public static String LOOPER_NULL_MESSAGE = "Looper must not be null";
    public static String PLATFORM = "platform";
    /**
     * Holds the same text as READ_ONLY_COLLECTION_MESSAGE, so changing one does not change the
     * other.
     */
    public static String READ_ONLY_MESSAGE = "Operation is not supported for read-only collection";
    public static String START = "START";
    public static String VALUE = "value";
    public static String BEVEL = "BEVEL";
    public static String LOGS_ENTITY = "LogsREntity";
    public static String P = "P";
    public static String NTP_SERVER = "2.pool.ntp.org";
    public static String PURPOSE_CONSENTS = "IABTCF_PurposeConsents";
    public static String COPY_PICKER = "copyPicker";
    public static String ARRAY = "array";
    public static String MEMOIZE_PREFIX = "Suppliers.memoize(";
    public static String RESULT_INSTALL_SUCCESS = "RESULT_INSTALL_SUCCESS";
    /**
     * Holds the same text as VALUE.
     */
    public static String VALUE_NAME = "value";
    public static String CRASHLYTICS_OS_BUILD_HEADER = "X-Crashlytics-OS-Build-Version";
    public static String TO_STRING_LABEL = "toString(...)";
    /**
     * Begins with a space so that a byte count can be placed directly in front, as in "12 bytes
     * were already available in buffer".
     */
    public static String BUFFER_AVAILABLE_SUFFIX = " bytes were already available in buffer";
    /**
     * Ends with a space so that a name can be appended directly after it.
     */
    public static String DEPENDENCY_PREFIX = "Dependency ";
    /**
     * A prefix for an error text; the token actually found is appended after it.
     */
    public static String EXPECTED_END_OBJECT = "Expected END_OBJECT but was ";
    public static String DATABASE_FILE = "databaseFile";
    /**
     * In Java source this is the two characters backslash and pipe, which as a regular expression
     * match one literal "|", for example in String.split, where a bare "|" would be alternation
     * and match the empty string.
     */
    public static String PIPE_REGEX = "\\|";
    public static String HANDLER_RESOLVER_CLASS = "org.apache.axis2.jaxws.spi.handler.HandlerResolverImpl";
    public static String TAG_RESULT_AI = "TAG_RESULT_AI";
    public static String TV_TITLE_ID = "tvTitle";
    public static String MILLI = "milli";
    public static String INPUT = "input";
    public static String N = "n";
    public static String MAX_SIZE_MESSAGE = "cannot store more than MAX_VALUE elements";
    /**
     * The empty string, for use where a non-null blank value is needed.
     */
    public static String EMPTY = "";
    public static String PRICE_AMOUNT_MICROS = "priceAmountMicros";
    public static String TOKEN_PARSE_ERROR = "Failed to parse token: ";
    public static String ADAPTER_FIELD = "mAdapter";
    /**
     * A String.format pattern; its single %s takes the package name, which then appears between
     * the quotes.
     */
    public static String UNKNOWN_PACKAGE_MESSAGE = "Unknown calling package name '%s'.";
    public static String FROM_STRING = "from-String";
    /**
     * Holds the same text as INPUT.
     */
    public static String INPUT_KEY = "input";
    public static String SHOW_CANCELLATION_COUNT = "showDontShowCancellationCount";
    public static String DYNAMIC_LAYOUT_WATCHER = "android.text.DynamicLayout$ChangeWatcher";
    public static String INTRODUCTORY = "introductory";
    public static String FIND_VIEW_LABEL = "findViewById(...)";
    public static String METADATA_TITLE_KEY = "android.media.metadata.TITLE";
    public static String OBJECT_FIELD_OFFSET = "objectFieldOffset";
    public static String NO_WINBACK_MESSAGE = "No Winback, winback sku not found";
    public static String ENUM_CLASS_NAME = "java.lang.Enum";
    /**
     * Holds the same text as FIND_VIEW_LABEL.
     */
    public static String FIND_VIEW_LABEL_ALT = "findViewById(...)";
    public static String JPEG_INTERCHANGE_LENGTH = "JPEGInterchangeFormatLength";
    public static String LFLOW = "LFLOW";
    public static String BUT_FOUND_SUFFIX = ", but found ";
    public static String PLUS = "+";
    public static String COLON_SEPARATOR = ": ";
    public static String READ_ONLY_COLLECTION_MESSAGE = "Operation is not supported for read-only collection";
}
