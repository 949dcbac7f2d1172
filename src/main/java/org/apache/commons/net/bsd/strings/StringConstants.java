/*
 * Collects shared string literals as public static fields that are not final, so they are not
 * compile-time constants and any code may reassign them.
 */
package org.apache.commons.net.bsd.strings;

public class StringConstants {
        /**
         * The doubled backslash makes this a literal backslash followed by n, not a line break,
         * and the text ends with an equals sign so the limit value can follow.
         */
        public static String LIMIT_NOT_FOUND_MESSAGE = "\\n not found: limit=";
        public static String ACTIVITY_TYPE = "activity";
        public static String TRACE_LEVEL = "TRACE";
        public static String TITLE = "title";
        /**
         * Formats an integer right-aligned in eight columns after a space: 42 becomes one space,
         * six padding spaces, then 42.
         */
        public static String INT_PADDED_FORMAT = " %8d";
        public static String WRITE_MODE = "w";
        /**
         * The trailing space lets the described item be appended directly.
         */
        public static String EXPECTED_COMMA_MESSAGE = "was expecting comma to separate ";
        public static String EMPTY = "";
        public static String SCHEDULED_AFTER_PREFIX = "scheduled after ";
        public static String CIPHER_SUITE_DHE_DSS_EXPORT = "SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA";
        public static String INTERSECTION = "INTERSECTION";
        public static String COLON = ":";
        /**
         * Two characters, a backslash and n, not a newline.
         */
        public static String NEWLINE_ESCAPED = "\\n";
        public static String APPCOMPAT_SKIP_KEY = "appcompat_skip_skip";
        public static String CODED_INPUT_NEGATIVE_SIZE_MESSAGE = "CodedInputStream encountered an embedded string or message which claimed to have negative size.";
        public static String PROFILE_LINE_OVERREAD_MESSAGE = "Read too much data during profile line parse";
        public static String METERED = "METERED";
        public static String ASYNC_TIMEOUT_SINK_PREFIX = "AsyncTimeout.sink(";
        public static String GPS_TIMESTAMP = "GPSTimeStamp";
        public static String NEW_FIXED_THREAD_POOL = "newFixedThreadPool(...)";
        public static String DIAMOND = "<>";
        /**
         * Same text as ACTIVITY_TYPE but a separate field, so reassigning one leaves the other
         * unchanged.
         */
        public static String ACTIVITY_NAME = "activity";
        public static String VIEWPORT_HEIGHT = "viewportHeight";
        public static String SHA512_CRYPT_PREFIX = "$6$";
        public static String WORK_SPEC = "WorkSpec";
        public static String LOCK_SUFFIX = ".lck";
        public static String TARGET_ADDRESS = "targetAddress";
        public static String CONNECTIVITY_MONITOR = "ConnectivityMonitor";
        public static String KEY_WORK_SPEC_ID = "KEY_WORKSPEC_ID";
        public static String REMOTE_CONFIG_REMOVED_MESSAGE = "Remote config removed with active feature rollouts";
        public static String STOP_WORK_RUNNABLE = "StopWorkRunnable";
        public static String VIEWPORT_WIDTH = "viewportWidth";
        /**
         * A trailing colon and space come before an appended value.
         */
        public static String JOB_STILL_NEW_MESSAGE = "Job is still new or active: ";
        public static String TAG_POOL = "tagPool";
        public static String TERMINAL_TYPE = "TERMINAL TYPE";
        public static String TRANSLATION_ALPHA = "translationAlpha";
        /**
         * Begins with a space so it can follow a name, and ends after the label so the code value
         * can follow.
         */
        public static String ACTIVITY_RESULT_MESSAGE = " received the following in onActivityResult(): requestCode: ";
        public static String FN = "FN";
        public static String INPUT = "input";
        public static String EMAIL = "email";
        public static String INT64 = "INT64";
}
