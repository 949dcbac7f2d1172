/*
 * Shows one pro dialog page: a title above a raw Lottie animation, a named drawable or an image
 * loaded from the model's url. create packs the model as JSON plus the pager height into the
 * arguments; loadData parses them, finds the views, binds the media and sizes both media views to
 * one square that fits the screen and the pager.
 */
package dravirio.soc.src.buypage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import dravirio.soc.src.SubscriptionManager
import dravirio.soc.src.util.GPUtil
import hashtagmanager.app.R
import lanrozo.app.fragments.BaseFragment

class GPProDialogContentFragment() : BaseFragment() {

    companion object {
        fun create(content: GPProDialogContentModel, pagerHeight: Int) : GPProDialogContentFragment {
            val fragment = GPProDialogContentFragment()
            fragment.arguments = Bundle().apply {
                putString("content", GPUtil.gson().toJson((content)))
                putInt("pagerHeight", pagerHeight)
            }
            return fragment
         }
    }

    private val randomValue = Math.random()

    override val layoutResId: Int
        get() = R.layout.pro_dialog_content_page

    private lateinit var content: GPProDialogContentModel
    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var lottieView: LottieAnimationView

    override fun loadData() {
        content = GPUtil.gson().fromJson(arguments?.getString("content"), GPProDialogContentModel::class.java)
        imageView = rootView.findViewById(R.id.imageView)
        titleView = rootView.findViewById(R.id.title)
        lottieView = rootView.findViewById(R.id.lottieView)
        bindContent()

        // getInt returns 0 for a missing key, so the 260dp default applies only when arguments is
        // null.
        val pagerHeight = arguments?.getInt("pagerHeight") ?: GPUtil.dp(260)

        // The side is screen width minus 24dp, capped at pager height minus 28dp; at 3px per dp, a
        // 1080 screen gives 1008, and a 780 pager caps it to 696.
        var maxWidth = GPUtil.screenWidth() - GPUtil.dp(24)
        if (maxWidth > pagerHeight - GPUtil.dp(28)) {
            maxWidth = pagerHeight - GPUtil.dp(28)
        }
        imageView.layoutParams.width = maxWidth
        imageView.layoutParams.height = maxWidth
        lottieView.layoutParams.width = maxWidth
        lottieView.layoutParams.height = maxWidth
        // FIT_XY stretches the picture to the square without keeping its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.requestLayout()
        lottieView.requestLayout()

        titleView.text = content.title
    }

    /**
     * Tries the Lottie raw resource, then the drawable named by defImageAsset, then the url with a
     * placeholder; each success returns early and any throw falls through to the next source.
     */
    private fun bindContent() {
        if (!content.defLottieAsset.isNullOrBlank()) {
            try {
                lottieView.scaleX = content.defLottieScale
                lottieView.scaleY = content.defLottieScale
                lottieView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                // getIdentifier returns 0 for an unknown name, sending control to the image
                // fallback.
                if (resources.getIdentifier(content.defLottieAsset, "raw", baseActivity.packageName) > 0) {
                    lottieView.setAnimation(
                        resources.getIdentifier(
                            content.defLottieAsset,
                            "raw",
                            baseActivity.packageName
                        )
                    )
                    return
                }
            } catch (e: Throwable) {
            }
        }
        // Reached with no Lottie name, an unknown one, or a throw, so the animation view made
        // visible above is hidden again.
        lottieView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        if (!content.defImageAsset.isNullOrBlank()) {
            try {
                imageView.setImageResource(
                    resources.getIdentifier(
                        content.defImageAsset,
                        "drawable",
                        baseActivity.packageName
                    )
                )
                return
            } catch (e: Throwable) {
            }
        }
        SubscriptionManager.loadImage(baseActivity, content.url, imageView, R.drawable.placeholder)
    }

}
