/*
 * View-tree helpers: recursive search by id or by class, a reflective swap of a ViewPager's
 * scroller for a fixed-duration one, and a slide-in/slide-out translate animation. The searches
 * walk the hierarchy depth-first, so results come in layout order with parents before their
 * descendants. slideView derives its travel distance from the view's window position or the screen
 * size, and toggles visibility from its animation listener.
 */
package lanrozo.app.util.extensions

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import lanrozo.app.util.FixedDurationScroller

fun View.findViewsById(id: Int): List<View> {
    val views: MutableList<View> = ArrayList()
    // The receiver itself counts, so a match on the starting view comes first.
    if (this.id == id) {
        views.add(this)
    }
    if (this is ViewGroup) {
        for (child in this.children) {
            views.addAll(child.findViewsById(id))
        }
    }
    return views
}

fun <V : View> ViewGroup.findChildrenByClass(c:Class<V>) : Collection<V> {
    return gatherChildrenByClass(c)
}

/**
 * Unlike findViewsById, the receiver is not tested; only its descendants.
 */
private fun <V : View> ViewGroup.gatherChildrenByClass(c:Class<V>) : Collection<V> {
    val views= mutableListOf<V>()
    for (i in 0 until this.childCount) {
        val child= this.getChildAt(i)
        if (c.isAssignableFrom(child.javaClass)) {
            views.add(child as V)
        }
        if (child is ViewGroup) {
            views.addAll(child.gatherChildrenByClass(c))
        }
    }
    return views
}

fun ViewPager.applySlowScroller() {
    try {
        // Replaces the scroller held in this declared field with a FixedDurationScroller lasting
        // 1000 ms; if the field is missing or cannot be set, the catches leave the default
        // scrolling unchanged.
        val scrollerField = ViewPager::class.java.getDeclaredField("v")
        scrollerField.isAccessible = true
        val scroller = FixedDurationScroller(this.context)
        scroller.setDuration(1000)
        scrollerField.set(this, scroller)
    } catch (e: NoSuchFieldException) {
    } catch (e: IllegalArgumentException) {
    } catch (e: IllegalAccessException) {
    }
}

fun View.slideView(
    direction: SlideDirection,
    type: SlideType,
    duration: Long
) {
    val location = IntArray(2)
    this.getLocationInWindow(location)

    // In these cases the distance uses screen size plus view size, enough to start or end fully
    // off screen on the right or bottom side.
    if ((type == SlideType.HIDE && (direction == SlideDirection.RIGHT || direction == SlideDirection.DOWN))
        || (type == SlideType.SHOW && (direction == SlideDirection.LEFT || direction == SlideDirection.UP))
    ) {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        location[0] = screenWidth
        location[1] = screenHeight
    }

    // E.g. a view at x=100, width 200 hiding LEFT moves from 0 to -300, just past the left edge.
    val toYDelta = (location[1] + this.height).toFloat()
    val toXDelta = (location[0] + this.width).toFloat()
    var fromXDelta = 0f
    var fromYDelta = 0f
    var toXDeltaFinal = 0f
    var toYDeltaFinal = 0f

    when (direction) {
        SlideDirection.UP -> {
            fromYDelta = if (type == SlideType.HIDE) 0f else toYDelta
            toYDeltaFinal = if (type == SlideType.HIDE) toYDelta * -1 else 0f
        }
        SlideDirection.DOWN -> {
            fromYDelta = if (type == SlideType.HIDE) 0f else toYDelta * -1
            toYDeltaFinal = if (type == SlideType.HIDE) toYDelta * 1 else 0f
        }
        SlideDirection.LEFT -> {
            fromXDelta = if (type == SlideType.HIDE) 0f else toXDelta * 1
            toXDeltaFinal = if (type == SlideType.HIDE) toXDelta * -1 else 0f
        }
        SlideDirection.RIGHT -> {
            fromXDelta = if (type == SlideType.HIDE) 0f else toXDelta * -1
            toXDeltaFinal = if (type == SlideType.HIDE) toXDelta * 1 else 0f
        }
    }

    val animation: Animation = TranslateAnimation(
        fromXDelta,
        toXDeltaFinal,
        fromYDelta,
        toYDeltaFinal
    )
    animation.duration = duration
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(a: Animation?) {
            this@slideView.visibility = View.VISIBLE
        }

        // TranslateAnimation moves only the drawing, so hidden views are made INVISIBLE at the end
        // to stay out of sight.
        override fun onAnimationEnd(a: Animation?) {
            if (type == SlideType.HIDE) {
                this@slideView.visibility = View.INVISIBLE
            }
        }

        override fun onAnimationRepeat(a: Animation?) {}
    })

    this.startAnimation(animation)
}
