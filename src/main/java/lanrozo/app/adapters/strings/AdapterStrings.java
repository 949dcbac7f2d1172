/*
 * The fields are static and non-final, so a change reaches every reader.
 */
package lanrozo.app.adapters.strings;

/**
 * Column names of the logs table, read by its schema check.
 */
public class AdapterStrings {
    public static String messageColumnName = "message";
    public static String objectColumnName = "object1";
}
