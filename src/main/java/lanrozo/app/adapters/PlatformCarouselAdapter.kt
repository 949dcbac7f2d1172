/*
 * Feeds an endless carousel of social platform icons: the item count is Int.MAX_VALUE, and every
 * position maps back into the platform list by modulo. Each bound item is forced to a square of
 * itemSize pixels with start and end margins of sideMargin.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.DimensionUtils

/**
 * screenWidth and itemWidth are passed through DimensionUtils.dpToPx before use.
 */
class PlatformCarouselAdapter(
    private val activity: BaseActivity,
    private val platforms: List<SocialPlatforms>,
    private val screenWidth: Int,
    private val itemWidth: Int,
) : RecyclerView.Adapter<PlatformCarouselAdapter.PlatformCarouselViewHolder>() {

    inner class PlatformCarouselViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val rootView: View = v
        val iconView: ImageView = v.findViewById(R.id.iv_img)
    }

    /**
     * Wraps any position into the list, so with 3 platforms position 7 gives index 1. An empty
     * list makes the modulo throw ArithmeticException.
     */
    fun getPlatformAt(position: Int): SocialPlatforms = platforms[position % platforms.size]

    /**
     * Half the screen width in pixels, rounded up, so 101 px gives 51.
     */
    private val sideMargin: Int = (DimensionUtils.dpToPx(screenWidth) + 1)/2
    private val itemSize: Int = DimensionUtils.dpToPx(itemWidth)

    override fun onBindViewHolder(holder: PlatformCarouselViewHolder, position: Int) {
        (holder.rootView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Layout params are reassigned only when the margins or height differ, since assigning
            // them requests a new layout. Width is not compared but is set together with height.
            if(marginStart != sideMargin || marginEnd != sideMargin || height != itemSize) {
                marginStart = sideMargin
                marginEnd = sideMargin

                width = itemSize
                height = itemSize

                holder.rootView.layoutParams = this
            }
        }

        holder.iconView.setImageResource(getPlatformAt(position).drawable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlatformCarouselViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_platform, parent, false)
        return PlatformCarouselViewHolder(layout)
    }

    // Endless carousel: positions wrap around the platform list
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }
}
