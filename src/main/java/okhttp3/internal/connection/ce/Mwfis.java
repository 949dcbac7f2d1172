package okhttp3.internal.connection.ce;

/**
 * Shared string values used by the AI tool models.
 */
public class Mwfis {

    /** A country code where the AI tools are closed by default. */
    public static String bFwqHXM = "cn";
    /** The title shown for a feature with no text of its own. */
    public static String SUgOytPsb = "";
}
