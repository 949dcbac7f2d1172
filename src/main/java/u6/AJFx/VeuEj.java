package u6.AJFx;

/**
 * Shared string values.
 */
public class VeuEj {

    /** Analytics user property holding the A/B test audience. */
    public static String DFvwFQEnrwldP = "prm_audience";
}
