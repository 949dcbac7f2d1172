package quanovel.app.prefs.constants;

/**
 * Shared string values used by the font models.
 */
public class DefaultErrorText {

    /** The text of a font field the source leaves out. */
    public static String defaultText = "";
}
