// Stands in for the BubbleSeekBar library (com.xw.repo), which is not served.
package com.xw.repo

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * A seek bar over a range of whole numbers from min to max, set up through [getConfigBuilder].
 */
class BubbleSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {

    interface OnProgressChangedListener {
        fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean)
        fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float)
        fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean)
    }

    var onProgressChangedListener: OnProgressChangedListener? = null

    private var minValue = 0

    /** The value shown, between min and max. */
    val value: Int get() = minValue + progress

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                onProgressChangedListener?.onProgressChanged(this@BubbleSeekBar, value, value.toFloat(), fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                onProgressChangedListener?.getProgressOnActionUp(this@BubbleSeekBar, value, value.toFloat())
                onProgressChangedListener?.getProgressOnFinally(this@BubbleSeekBar, value, value.toFloat(), true)
            }
        })
    }

    fun getConfigBuilder() = ConfigBuilder()

    inner class ConfigBuilder {
        private var min = 0f
        private var max = 100f
        private var progress = 0f
        private var trackColor: Int? = null
        private var secondTrackColor: Int? = null
        private var thumbColor: Int? = null

        fun min(min: Float) = apply { this.min = min }
        fun max(max: Float) = apply { this.max = max }
        fun progress(progress: Float) = apply { this.progress = progress }
        // These options are ignored here and just return the builder, while the BubbleSeekBar
        // library uses them to draw sections, marks and texts and to seek on touch.
        fun sectionCount(count: Int) = this
        fun trackColor(color: Int) = apply { trackColor = color }
        fun secondTrackColor(color: Int) = apply { secondTrackColor = color }
        fun thumbColor(color: Int) = apply { thumbColor = color }
        fun showSectionText() = this
        fun showThumbText() = this
        fun showSectionMark() = this
        fun touchToSeek() = this

        fun build() {
            // Values are cut to whole numbers here, so a min of 2.7 gives 2, unlike the library,
            // which can keep float values.
            minValue = min.toInt()
            this@BubbleSeekBar.max = max.toInt() - minValue
            this@BubbleSeekBar.progress = progress.toInt() - minValue
            trackColor?.let { progressBackgroundTintList = ColorStateList.valueOf(it) }
            secondTrackColor?.let { progressTintList = ColorStateList.valueOf(it) }
            thumbColor?.let { thumbTintList = ColorStateList.valueOf(it) }
        }
    }
}
