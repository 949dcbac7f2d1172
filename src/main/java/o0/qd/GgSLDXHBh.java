package o0.qd;

/**
 * Text values read by the font row and the billing details cache.
 */
public class GgSLDXHBh {
    /** Characters a font row leaves unwrapped before its font container is bound: none. */
    public static String wImxwoFYOLBOVbc = "";
    /** The quote that opens the JSON text inside a product details description. */
    public static String mhba = "'";
}
