/*
 * Declares an empty final class that has no fields, constructors, or methods.
 */
package lanrozo.app.util;

public final class UtilPlaceholderR {
}
