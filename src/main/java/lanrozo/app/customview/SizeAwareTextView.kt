/*
 * Text view that compares its text size after each draw and reports any change to a listener,
 * which starts as an AutoSizeSyncListener built on this view and can be replaced. A styled
 * attribute may name an array resource of view ids. The array is held from construction until
 * findSiblings resolves those ids from the top of the view tree into the siblings list and then
 * releases it.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import lanrozo.app.AttrIdTable
import lanrozo.app.util.extensions.findViewsById

/**
 * A TextView which can notify when its text is resized.
 *
 */
class SizeAwareTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    interface OnTextSizeChangedListener {
        fun onTextSizeChanged(textView: SizeAwareTextView, textSize: Float)
    }

    /**
     * Filled only by findSiblings. It can hold duplicates if several ids match the same view, and
     * nothing keeps this view itself out.
     */
    var siblings: MutableList<SizeAwareTextView> = ArrayList()
        private set
    var onTextSizeChangedListener: OnTextSizeChangedListener? = null

    /**
     * Starts at the initial size, so the first draw reports nothing unless the size has already
     * changed.
     */
    private var _lastTextSize: Float
    /**
     * Null when the attribute is absent or zero, and set back to null once findSiblings has used
     * and recycled it.
     */
    private var _resourceIdsArray: TypedArray? = null

    init {
        onTextSizeChangedListener = AutoSizeSyncListener(this)
        _lastTextSize = textSize
        val kingAttrsAttrsTypedArray =
            context.obtainStyledAttributes(
                attrs, AttrIdTable.sizeAwareTextViewAttrs
            )
        kingAttrsAttrsTypedArray.getResourceId(0, 0).let { resourceId ->
            _resourceIdsArray =
                if (resourceId > 0) resources.obtainTypedArray(resourceId) else null
        }
        kingAttrsAttrsTypedArray.recycle()
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Because this runs after every draw, the listener fires only on frames where the size
        // differs from the last one seen, not on every frame.
        if (_lastTextSize != textSize) {
            _lastTextSize = textSize
            onTextSizeChangedListener?.onTextSizeChanged(this, _lastTextSize)
        }
    }

    /**
     * Needs a parent, so call it after the view is in a hierarchy. The search starts at the
     * highest ancestor whose own parent is not a View. The array is recycled and nulled at the
     * end, so later calls do nothing.
     */
    fun findSiblings() {
        _resourceIdsArray?.let { resourceIdsArray ->
            var rootView: ViewParent = parent
            while (rootView.parent is View)
                rootView = rootView.parent
            for (i in 0 until resourceIdsArray.length()) {
                val resourceId = resourceIdsArray.getResourceId(i, 0)
                (rootView as View).findViewsById(resourceId).map { view: View -> view as? SizeAwareTextView }
                    .filterNotNull().let { sizeAwareTextViews ->
                        siblings.addAll(sizeAwareTextViews)
                    }
            }
            resourceIdsArray.recycle()
            _resourceIdsArray = null
        }
    }

    companion object {
        private val TAG: String = SizeAwareTextView::class.java.simpleName
    }
}
