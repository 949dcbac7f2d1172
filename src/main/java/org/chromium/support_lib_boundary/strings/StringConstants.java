/*
 * Collects shared string literals, including format patterns, message fragments and keys, as
 * public static fields that are not final and can be reassigned.
 */
package org.chromium.support_lib_boundary.strings;

public class StringConstants {
        public static String USER_DIR = "USER_DIR";
        public static String FEATURES = "features";
        /**
         * Takes five %s arguments, in the order fields, getters, isGetters, setters, creators.
         */
        public static String JSON_AUTO_DETECT_FORMAT = "JsonAutoDetect.Value(fields=%s,getters=%s,isGetters=%s,setters=%s,creators=%s)";
        public static String IV_SELECTED = "ivSelected";
        /**
         * READ_MODE_ALT holds the same text in a separate field.
         */
        public static String READ_MODE = "r";
        public static String SHA512_CRYPT_PREFIX = "$6$";
        public static String CURSOR_GET_STRING_CALL = "cursor.getString(toColumnIndex)";
        public static String NETWORK_2G = "2g";
        /**
         * Three characters, a closing double quote, a colon and a space, placed between a quoted
         * key and its value.
         */
        public static String JSON_KEY_SEPARATOR = "\": ";
        public static String TAG_ANALYSIS_ENTITY = "TagAnalysisREntity";
        public static String KEY_FOREGROUND_SERVICE_TYPE = "KEY_FOREGROUND_SERVICE_TYPE";
        public static String COUNT_OVERFLOW_MESSAGE = "Count is larger than an integer: ";
        /**
         * Six leading spaces indent the label when it is printed.
         */
        public static String MATCH_PERCENT_HEADER = "      matchPercent";
        public static String READ_MODE_ALT = "r";
        /**
         * A comma before the name and an equals sign after it let a value be appended to an
         * existing list.
         */
        public static String CONTEXT_PARAM = ",context=";
        public static String ANDROID_APP_INFO_PARAM = ", androidAppInfo=";
        public static String NULL_TRANSPORT_NAME = "Null transportName";
        public static String LOW_POWER = "LOW_POWER";
        /**
         * A space then an opening bracket, starting a bracketed suffix.
         */
        public static String SPACE_BRACKET = " [";
        public static String OCCURRENCES = "occurrences";
        /**
         * A carriage return alone, without a line feed.
         */
        public static String CARRIAGE_RETURN = "\r";
        /**
         * Takes four %s arguments, and the annotation value sits inside parentheses.
         */
        public static String WIDEN_TYPE_ERROR_FORMAT = "Failed to widen type %s with annotation (value %s), from '%s': %s";
        public static String CAPTION_TO_TAG_CONVERTER = "CAPTION_TO_TAG_CONVERTER";
        public static String EMPTY = "";
        public static String VECTOR = "VECTOR";
        public static String PREVIEW_IMAGE_LENGTH = "PreviewImageLength";
        public static String NULL_PROCESS_NAME = "Null processName";
        /**
         * The pattern letters give the full month name, an unpadded day, a comma, and a four-digit
         * year.
         */
        public static String DATE_PATTERN = "MMMM d, yyyy";
        public static String APP_VERSION = "appVersion";
        /**
         * Ends at Type with no trailing space, so anything appended follows directly.
         */
        public static String NAME_REQUIRED_MESSAGE = "Name is required and can't be null. Type";
        public static String GL_JAVA_PREFIX = "gl-java/";
        public static String INFINITY = "Infinity";
        public static String REQUIRE_CONTEXT_CALL = "requireContext(...)";
        /**
         * Starts by closing a bracket and ends with a space, so it sits between two appended
         * values.
         */
        public static String EXACT_SCALE_FACTOR_SUFFIX = "], exact scale factor: ";
        public static String EXTRAS = "extras";
        public static String UNSIGNED_FLAG = "U";
        public static String AD_STORAGE = "AD_STORAGE";
        public static String UNEXPECTED_TLS_VERSION = "Unexpected TLS version: ";
        public static String IN = "in";
        public static String POWER = "power";
        public static String TRANSITION_TYPE_MISMATCH_MESSAGE = " which uses a different Transition type than other Fragments.";
        public static String SESSION_ID_KEY = "com.google.android.gms.common.internal.ClientSettings.sessionId";
        public static String SUPER_CALL_DEFAULTS_MESSAGE = "Super calls with default arguments not supported in this target, function: log";
        public static String GOOGLE_MESSAGE_KEY = "google.c.a.m_c";
        public static String TUESDAY = "TUESDAY";
        public static String ACTIVITY = "activity";
        public static String SCALE = "scale";
        public static String WINDOW = "window";
        public static String A_FLAG = "a";
        /**
         * The trailing space comes before the appended count.
         */
        public static String REQUESTED_ELEMENT_COUNT_PREFIX = "Requested element count ";
        public static String NULL_ROLLOUT_ID = "Null rolloutId";
        public static String SPACE = " ";
        /**
         * Single quotes surround each allowed value inside the message.
         */
        public static String CONSENT_VALUES_MESSAGE = "Valid consent values are 'granted', 'denied'";
        public static String SELECT_PROTOCOL = "selectProtocol";
        public static String QUOTE_SAVE = "quote_save";
}
