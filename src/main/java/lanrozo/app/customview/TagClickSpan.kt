/*
 * A ColoredClickableSpan built from four colors that, when tapped, enqueues the tag found at the
 * span's spanId index in list with TagFinderWorker.
 */
package lanrozo.app.customview

import android.view.View

import lanrozo.app.util.SpannableStringData

import lanrozo.app.workers.TagFinderWorker

import spans.ColoredClickableSpan

class TagClickSpan(
    private val list: List<String>,
    private val data: SpannableStringData,
    textColor: Int,
    textPressedColor: Int,
    highlightColor: Int,
    highlightPressedTextColor: Int
) : ColoredClickableSpan(
    textColor,
    textPressedColor,
    highlightColor,
    highlightPressedTextColor,
    true
) {


    override fun onClick(widget: View) {
        // spanId must be a valid index into list, or the click throws.
        list[data.spanId].let {
            TagFinderWorker.enqueue(it)
        }
    }
}
