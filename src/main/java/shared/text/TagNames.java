/*
 * A mutable static string, empty unless another class assigns it.
 */
package shared.text;

public class TagNames {

    /** Suffix after a one-time price, which has no period. */
    public static String NONE_PERIOD_SUFFIX = "";
}
