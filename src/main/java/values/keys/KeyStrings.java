/*
 * A single mutable static column name for other classes to read.
 */
package values.keys;

/**
 * Column key shared by the logs and data cache schema checks.
 */
public class KeyStrings {
    public static String numberColumnKey = "number1";
}
