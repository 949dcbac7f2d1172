package quanovel.app.prefs.strings;

/**
 * Shared string values used by the AI result screen.
 */
public class DefaultErrorText {

    /** The error shown when a failed request names no error of its own. */
    public static String message = "Something went wrong. Please try again.";
}
