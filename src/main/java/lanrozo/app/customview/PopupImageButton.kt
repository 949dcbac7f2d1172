/*
 * A small image button that, once given content through setInfo, opens a focusable popup below or
 * above itself showing HTML-formatted text and an optional image decoded from a Base64 string. The
 * placement comes from a styled attribute read once at construction. The popup reference is held
 * only while the window is open and is cleared by its dismiss listener, so a click while it is
 * showing is ignored. setInfo must be called before clicks do anything, because it is what
 * installs the click listener.
 */
package lanrozo.app.customview

import android.content.Context
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import hashtagmanager.app.R
import lanrozo.app.AttrIdTable
import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.DimensionUtils

class PopupImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * Resolves the hosting BaseActivity from the view's context; showPopup uses it to skip showing
     * a popup while that activity is finishing.
     */
    private val activityProvider = BaseInjector(context)

    private var popupWindow: PopupWindow? = null

    private var position: Position = Position.BOTTOM

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        context.theme.obtainStyledAttributes(attrs, AttrIdTable.popupImageButtonAttrs, 0, 0).apply {
            try {
                // Reads the first entry of the styled attribute set and defaults to 1, so a
                // missing attribute means BOTTOM; any value other than 0 or 1 also leaves the
                // BOTTOM default in place.
                when (getInt(0, 1)) {
                    0 -> position = Position.TOP
                    1 -> position = Position.BOTTOM
                }

                // The icon is set only when attrs is non-null, so a button built in code without
                // attributes gets no icon here.
                setImageResource(R.drawable.info_pool)

            } finally {
                // The TypedArray is recycled in finally so it is released even if reading an
                // attribute throws.
                recycle()
            }
        }
    }

    private fun onButtonClick(view: View) {
        showPopup()
    }

    private var infoText: String = ""
    /**
     * Treated as Base64 image data rather than a link; a blank value hides the image view in the
     * popup.
     */
    private var imageUrl: String = ""

    private fun showPopup() {
        if (popupWindow?.isShowing == true || getBaseActivity().isFinishing) {
            return
        }

        val metrics = resources.displayMetrics

        val popupView =
            View.inflate(context, R.layout.view_text_info_popup, null)

        val textViewInfo = popupView.findViewById<TextView>(R.id.tv_text_info)
        val imageViewSrc = popupView.findViewById<ImageView>(R.id.iv_src)

        textViewInfo.text = Html.fromHtml(infoText, Html.FROM_HTML_MODE_COMPACT)
        textViewInfo.movementMethod = ScrollingMovementMethod()

        if (imageUrl.isBlank()) {
            imageViewSrc.visibility = View.GONE
        } else {
            imageViewSrc.visibility = View.VISIBLE
            imageViewSrc.setImageBitmap(GeneralUtil.decodeBase64Bitmap(imageUrl))
        }

        val locationX = DimensionUtils.getViewLocation(this)[0]
        // The popup spans 96% of the screen width, and the x offset moves it from the button's
        // left edge to a 2% screen margin. On a 1000 px wide screen with the button at x=300,
        // popupWidth is 960, marginX is 20 and diffX is -280, which centres the window
        // horizontally.
        val popupWidth = (metrics.widthPixels * 0.96).toInt()
        val marginX = (metrics.widthPixels * 0.02).toInt()
        val diffX = marginX - locationX
        // BOTTOM drops the popup 20 px below the button, while TOP subtracts the button's height
        // plus a fixed 440 px to lift it above.
        val diffY = if (position == Position.BOTTOM) 20 else -440 - (this).height

        popupWindow = PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow!!.elevation = DimensionUtils.dpToPx(10f)
        popupWindow!!.showAsDropDown(this, diffX, diffY, 0)

        popupWindow!!.setOnDismissListener {
            onPopupDismiss()
        }
    }

    private fun onPopupDismiss() {
        // Clearing the reference lets the next click build a fresh popup instead of being blocked
        // by the showing check.
        popupWindow = null
    }

    fun setInfo(data: String, image: String) {
        // Calling this again replaces the text and image, and the new values are used the next
        // time a popup is shown.
        this.setOnClickListener(this::onButtonClick)

        infoText = data
        imageUrl = image
    }

    private enum class Position {
        TOP,
        BOTTOM
    }

    fun getBaseActivity(): BaseActivity {
        return activityProvider.baseActivity
    }
}
