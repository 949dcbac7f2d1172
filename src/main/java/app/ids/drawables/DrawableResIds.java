/*
 * Holds one drawable resource identifier as a compile-time int constant.
 */
package app.ids.drawables;

public final class DrawableResIds {
   public static final int resId = 2131230997;
}
