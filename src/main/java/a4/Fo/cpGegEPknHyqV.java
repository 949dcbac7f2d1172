package a4.Fo;

/**
 * Shared string values used by the hashtag helpers.
 */
public class cpGegEPknHyqV {

    /** Whitespace, removed from a hashtag before it is normalized. */
    public static String uBzTMheatcbhjcU = "\\s+";
    /** One of the default tags offered to try. */
    public static String XMtOLCFSSLrjn = "foodie";
    /** The tag used when a chip carries none. */
    public static String woFkTTtxLnIASBn = "";
}
