/*
 * A Glide transformation that paints the source bitmap through a shader into a rounded rectangle
 * inset by margin, leaving everything outside it transparent. The output keeps the source size and
 * ignores outWidth and outHeight. equals, hashCode and the disk cache key all depend on radius and
 * margin, so Glide's caches keep different settings apart.
 */
package transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * Rounds the image's corners with the given radius, leaving margin pixels clear on every side.
 */
class RoundedCornersTransformationX(private val radius: Int, private val margin: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Needed so the cut corners and margin stay transparent rather than opaque.
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader sits at the source's own origin, so the margin crops the edges instead of
        // shrinking or shifting the picture.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // For a 100x80 bitmap with margin 4 the rectangle runs from (4,4) to (96,76).
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        Canvas(result).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transformation.RoundedCornersTransformationX($radius,$margin)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) =
        other is RoundedCornersTransformationX && other.radius == radius && other.margin == margin

    /**
     * With radius 8 and margin 2, 8000 + 20 is added to the name's hash.
     */
    override fun hashCode() = "RoundedCornersTransformationX".hashCode() + radius * 1000 + margin * 10
}
