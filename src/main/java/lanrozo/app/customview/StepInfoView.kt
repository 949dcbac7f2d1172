/*
 * Summary row with a title, a value and an icon that can stay hidden behind a loading animation
 * for a set delay. setInfo fills the views but leaves everything hidden. The caller then calls
 * setAnimationLoading to reveal the content, either at once or after the loader has played.
 */
package lanrozo.app.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import hashtagmanager.app.R

class StepInfoView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseLinearView(context, attrs, defStyleAttr) {

    private lateinit var tvTitle: TextView

    private lateinit var tvValue: TextView

    private lateinit var ivIcon: ImageView

    private lateinit var loadingAnimationView: LoadingAnimationView

    override fun getLayoutRes(): Int {
        return R.layout.view_step_summary_item
    }

    override fun initViews() {
        tvTitle = findViewById(R.id.tv_title)
        tvValue = findViewById(R.id.tv_value)
        ivIcon = findViewById(R.id.iv_icon)
        loadingAnimationView = findViewById(R.id.loading_anim)
    }

    fun setInfo(title: String, value: String, icon: Int) {
        this.tvTitle.text = title
        this.tvValue.text = value
        this.ivIcon.setImageResource(icon)
        // Both the content and the loader end up hidden here, so nothing shows until
        // setAnimationLoading is called.
        setContentVisible(false)
        loadingAnimationView.visibility = View.GONE
    }

    fun setAnimationLoading(delayMillis: Long) {
        if (delayMillis > 0L) {
            setContentVisible(false)
            loadingAnimationView.visibility = View.VISIBLE
            loadingAnimationView.startAnimation()
            // The callback runs on the main thread after delayMillis, then stops the loader and
            // slides the content in.
            Handler(Looper.getMainLooper()).postDelayed({
                setContentVisible(true)
                loadingAnimationView.finishAnimation()
                // The cast assumes the loader's parent in the inflated layout is a RelativeLayout;
                // any other parent throws here.
                val layoutParams = loadingAnimationView.layoutParams as RelativeLayout.LayoutParams
                // Moves the loader from centred to just after the value text, so it sits beside
                // the revealed content.
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.addRule(RelativeLayout.END_OF, R.id.tv_value)
                loadingAnimationView.layoutParams = layoutParams
                val scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
                // One animation instance with a 500 ms duration is shared by all three views.
                scaleAnimation.duration = 500L
                tvTitle.startAnimation(scaleAnimation)
                tvValue.startAnimation(scaleAnimation)
                ivIcon.startAnimation(scaleAnimation)
            }, delayMillis)
        } else {
            // A zero or negative delay skips the loader and shows the content straight away.
            setContentVisible(true)
            loadingAnimationView.visibility = View.GONE
        }
    }

    private fun setContentVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        tvTitle.visibility = visibility
        tvValue.visibility = visibility
        ivIcon.visibility = visibility
    }
}
