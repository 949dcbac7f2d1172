/*
 * Holds one static string key, gXMOmgGbBiwlo, set to "sku".
 */
package lanrozo.app.errors.KgO;

public class FGwILSFYJyAo {

    /** Argument key of the offered product id. */
    public static String gXMOmgGbBiwlo = "sku";
}
