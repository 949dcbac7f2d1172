// Stands in for the SparkButton library's animated icon button (not served): an icon that pops when played.
package com.varunest.sparkbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Shows the inactive image; [playAnimation] shows the active image while the icon pops, then the
 * inactive one again.
 */
class SparkButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val imageView = ImageView(context)
    private var activeImage = 0
    private var inactiveImage = 0

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setActiveImage(resId: Int) {
        activeImage = resId
    }

    fun setInactiveImage(resId: Int) {
        inactiveImage = resId
        imageView.setImageResource(resId)
    }

    /**
     * Only the icon scales here; the SparkButton library also draws a burst of circles and dots
     * around it.
     */
    fun playAnimation() {
        imageView.animate().cancel()
        imageView.setImageResource(activeImage)
        imageView.scaleX = 0.6f
        imageView.scaleY = 0.6f
        imageView.animate().scaleX(1f).scaleY(1f).setDuration(300)
            .withEndAction { imageView.setImageResource(inactiveImage) }.start()
    }
}
