/*
 * Keeps sibling SizeAwareTextViews at one text size: when a view reports a new size, each sibling
 * with a different size is pinned to it.
 */
package lanrozo.app.customview

import android.util.TypedValue

internal class AutoSizeSyncListener(private val textView: SizeAwareTextView) : SizeAwareTextView.OnTextSizeChangedListener {
    override fun onTextSizeChanged(textView: SizeAwareTextView, newSize: Float) {
        this.textView.findSiblings();
        this.textView.siblings.forEach { sibling ->
            if (textView == sibling) return@forEach
            if (textView.textSize != sibling.textSize) {
                // A single preset in px makes uniform auto-size use exactly newSize, truncated to
                // whole pixels.
                sibling.setAutoSizeTextTypeUniformWithPresetSizes(intArrayOf(newSize.toInt()), TypedValue.COMPLEX_UNIT_PX)
            }
        }
    }

}
