/*
 * Extends link handling so the ColoredClickableSpan under the finger is marked pressed on down and
 * released on up or cancel. The view is redrawn on every event so the span's colours follow, and
 * LinkMovementMethod still performs the click.
 */
package spans

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/** Passes taps to clickable spans and shows a [ColoredClickableSpan] pressed while touched. */
class ClickableMovementMethod : LinkMovementMethod() {

    /**
     * Remembered from the down event so that up or cancel releases the same span, even if the
     * finger has moved.
     */
    private var pressed: ColoredClickableSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val offset = widget.getOffsetForPosition(event.x, event.y)
                // Equal start and end find the spans covering the touched offset; over plain text
                // this is null.
                pressed = buffer.getSpans(offset, offset, ColoredClickableSpan::class.java).firstOrNull()
                pressed?.isPressed = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressed?.isPressed = false
                pressed = null
            }
        }
        widget.invalidate()
        return super.onTouchEvent(widget, buffer, event)
    }
}
