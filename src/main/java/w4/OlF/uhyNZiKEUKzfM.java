package w4.OlF;

/**
 * Fragment tags of the Tools tab.
 */
public class uhyNZiKEUKzfM {
    /** Tag of the tool screen opened from the Tools menu. */
    public static String lOSonhullWO = "toolcontent";
}
