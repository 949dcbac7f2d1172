package ba.xD;

/**
 * Shared string values used by the topic list.
 */
public class aUDxpMHU {

    /** The key of the sports topic. */
    public static String yICXUTH = "sports";
}
