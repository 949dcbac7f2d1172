/*
 * Downscales a bitmap so its longer side is at most maxResolution, keeping its aspect ratio; the
 * source is recycled when a new bitmap results.
 */
package lanrozo.app.util.extensions

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.scaleBitmap(maxResolution: Int): Bitmap {
    val mWidth = this.getWidth()
    val mHeight = this.getHeight()
    var scaleFactor = 1.0f
    // E.g. 4000x3000 with max 1000 gives factor 0.25, so 1000x750.
    if (mWidth >= mHeight && mWidth > maxResolution) {
        scaleFactor = maxResolution / mWidth.toFloat()
    } else if (mHeight > mWidth && mHeight > maxResolution) {
        scaleFactor = maxResolution / mHeight.toFloat()
    }
    val matrix = Matrix()
    matrix.postScale(scaleFactor, scaleFactor)
    val scaledBitmap = Bitmap.createBitmap(this, 0, 0, mWidth, mHeight, matrix, false)
    // createBitmap may hand back the source itself when nothing changes
    if (scaledBitmap !== this) {
        this.recycle()
    }
    return scaledBitmap
}
