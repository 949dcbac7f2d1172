/*
 * Shows a loading indicator as an animated vector with a begin animation and a finish animation,
 * and a flag records whether the begin animation is running.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import hashtagmanager.app.R

/**
 * loading animation
 */
class LoadingAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLinearView(context, attrs, defStyleAttr) {
    override fun getLayoutRes(): Int = R.layout.view_loading_animation

    private var animating = false
    private lateinit var imageView: AppCompatImageView


    private fun playAnimation(res: Int) {
        val drawable = AnimatedVectorDrawableCompat.create(context, res)
        imageView.setImageDrawable(drawable)
        drawable!!.start()
    }

    override fun initViews() {
        imageView = findViewById(R.id.load_animation)
    }

    fun finishAnimation() {
        playAnimation(R.drawable.avd_loading_finish)
        animating = false
    }

     /**
      * Returns false without restarting while already animating; finishAnimation clears the flag,
      * so the begin animation plays once per start and finish pair.
      */
     fun startAnimation(): Boolean {
        if (animating) {
            return false
        }
        animating = true
        playAnimation(R.drawable.avd_loading_begin)
        return true
    }
}
