/*
 * Holds one string resource identifier as a compile-time int constant.
 */
package app.ids.strings;

public final class StringResIds {
   public static final int resId = 2131099696;
}
