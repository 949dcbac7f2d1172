/*
 * A clickable span whose paint colours switch on isPressed, which ClickableMovementMethod sets.
 * The new colours show on the next redraw.
 */
package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt

/**
 * A clickable span drawn in its normal colours, or in the highlight colours while
 * [ClickableMovementMethod] shows it pressed.
 */
abstract class ColoredClickableSpan(
    @ColorInt private val normalTextColor: Int,
    @ColorInt private val highlightTextColor: Int,
    @ColorInt private val normalBackgroundColor: Int,
    @ColorInt private val highlightBackgroundColor: Int,
    private val useUnderline: Boolean
) : ClickableSpan() {

    var isPressed = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (isPressed) highlightTextColor else normalTextColor
        ds.bgColor = if (isPressed) highlightBackgroundColor else normalBackgroundColor
        // The underline follows the constructor flag whether or not the span is pressed.
        ds.isUnderlineText = useUnderline
    }
}
