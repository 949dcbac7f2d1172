/*
 * Holds one public static string field that any code may reassign.
 */
package lanrozo.app.adapters.usN;

public class ahRKRrpbmu {

    /** Item parameter key of the price before any discount. */
    public static String VEgqHuAl = "raw_price";
}
