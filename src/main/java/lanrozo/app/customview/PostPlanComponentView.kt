/*
 * A row showing an icon, a header, an optional second header and a description, configured
 * entirely through bind after the layout is inflated in the constructor. bind also switches the
 * view between a locked state and a normal state. In the locked state the description is blurred
 * and a tap opens the paywall; the normal state removes the blur and swallows taps. The blur uses
 * RenderEffect on Android 12 and later and a paint mask filter on older versions.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import billing.BillingManager
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.GeneralUtil

class PostPlanComponentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Supplies the BaseActivity that is passed to the paywall when the locked row is tapped.
     */
    private val activityProvider = BaseInjector(context)

    private lateinit var content: ViewGroup

    private lateinit var ivIcon: ImageView

    private lateinit var textViewHeader: TextView

    private lateinit var textViewHeader2: TextView

    private lateinit var textViewHeaderDesc: TextView

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        content =
            View.inflate(context, R.layout.post_plan_comp_view, this) as ViewGroup

        ivIcon = content.findViewById(R.id.iv_icon)

        textViewHeader = content.findViewById(R.id.tv_text_header)

        textViewHeader2 = content.findViewById(R.id.tv_text_header2)

        textViewHeaderDesc = content.findViewById(R.id.tv_text_desc)
    }

    /**
     * faded defaults to true, so callers must pass false to get the blurred, paywall-opening
     * state.
     */
    fun bind(
        @DrawableRes iconResId: Int,
        iconColor: ColorStateList,
        header: String,
        desc: String,
        descIsRightAligned: Boolean = false,
        post: String = "",
        faded: Boolean = true
    ) {
        ivIcon.setImageResource(iconResId)
        ivIcon.imageTintList = iconColor
        textViewHeader.text = header
        textViewHeaderDesc.text = desc

        // A blank post hides the second header entirely instead of leaving an empty line.
        if (post.isNotBlank()) {
            textViewHeader2.text = post
            textViewHeader2.visibility = View.VISIBLE
        } else {
            textViewHeader2.visibility = View.GONE
        }

        // Gravity is set here only when the flag is true; passing false leaves whatever gravity
        // the description already has.
        if (descIsRightAligned) {
            textViewHeaderDesc.gravity = Gravity.END
        }

        if (!faded) {

            // This replaces any earlier listener, so a view rebound from the normal state to the
            // locked state starts opening the paywall.
            setOnClickListener { view -> onComponentClick(view) }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                textViewHeaderDesc.setRenderEffect(GeneralUtil.blurEffectMedium)
            } else {
                // Without RenderEffect, the blur is drawn by a mask filter on the text paint,
                // which needs the layer type from GeneralUtil set first.
                textViewHeaderDesc.setLayerType(GeneralUtil.getBlurQuality(), null)
                textViewHeaderDesc.paint.maskFilter = GeneralUtil.blurFilterWide
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                textViewHeaderDesc.setRenderEffect(null)
                // A no-op listener replaces the paywall listener, so a row rebound to the normal
                // state stops opening it.
                setOnClickListener { view -> ignoreClick(view) }
            } else {

                // On older versions, the listener swap and blur removal run only when the header's
                // paint holds the wide blur filter; otherwise the description keeps any earlier
                // filter and listener.
                if (textViewHeader.paint.maskFilter == GeneralUtil.blurFilterWide) {
                    setOnClickListener { view -> ignoreClickAlt(view) }
                    textViewHeaderDesc.setLayerType(LAYER_TYPE_NONE, null)
                    textViewHeaderDesc.paint.maskFilter = null
                }
            }
        }
    }

    private fun onComponentClick(view: View) {
        // Passes the fixed source key post_plan along with the hosting activity.
        BillingManager.openPaywall(getBaseActivity(), "post_plan")
    }

    private fun ignoreClick(view: View) {
    }

    private fun ignoreClickAlt(view: View) {
    }

    fun getBaseActivity(): BaseActivity {
        return activityProvider.baseActivity
    }



}
