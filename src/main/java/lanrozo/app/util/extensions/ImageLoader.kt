/*
 * Loads an image URL into an ImageView through Glide, from either an Activity or a Fragment, with
 * a placeholder drawable and, for non-premium users who ask for it, a rounded-corner
 * transformation.
 */
package lanrozo.app.util.extensions

import android.app.Activity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import billing.BillingManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import hashtagmanager.app.R
import transformation.RoundedCornersTransformationX

object ImageLoader {

    @JvmStatic
    fun loadImage(
        activity: Activity,
        url: String?,
        imageView: ImageView,
        placeholderColor: Int = R.color.color_on_background,
        applyTransform: Boolean = false,
        radius: Int = 10,
        margin: Int = 5
    ) {
        // Null or blank URLs are replaced by a fixed non-blank string, so Glide always receives a
        // non-null model.
        val data = if (url.isNullOrBlank()) "_" else url
        var m = Glide.with(activity).load(data)
            .placeholder(ContextCompat.getDrawable(activity, placeholderColor))
        // The transformation applies only when applyTransform is true and
        // BillingManager.isPremium() returns false.
        if (!BillingManager.isPremium() && applyTransform) {
            m = m.apply(RequestOptions.bitmapTransform(RoundedCornersTransformationX(radius, margin)))
        }
        m.into(imageView)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        fragment: Fragment,
        url: String?,
        imageView: ImageView,
        placeholderColor: Int = R.color.color_on_background,
        applyTransform: Boolean = false,
        radius: Int = 10,
        margin: Int = 5
    ) {
        val data = if (url.isNullOrBlank()) "_" else url
        var m = Glide.with(fragment).load(data)
            .placeholder(ContextCompat.getDrawable(fragment.requireContext(), placeholderColor))
        if (!BillingManager.isPremium() && applyTransform) {
            m = m.apply(RequestOptions.bitmapTransform(RoundedCornersTransformationX(radius, margin)))
        }
        m.into(imageView)
    }
}
