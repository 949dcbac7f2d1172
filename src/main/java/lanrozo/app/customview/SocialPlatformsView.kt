/*
 * Shows social platforms as a horizontal snapping carousel whose centred item is largest, with
 * dots drawn between items, and keeps it in step with the profile's stored platform. Construction
 * inflates the layout and joins the activity lifecycle. The first resume schedules a 300 ms setup
 * that scales sizes, builds the recycler and 32 dots, then marks the layout ready. Later resumes
 * only re-enable haptics. A scroll that settles writes the snapped platform to the profile, and
 * profile updates scroll back to the stored platform with haptics and write-back off. Pause
 * cancels pending posts and disables haptics.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppDataProvider
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.PlatformCarouselAdapter
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.DimensionUtils
import kotlin.math.abs
import kotlin.math.min

class SocialPlatformsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
            , defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver{


    private val contextProvider = BaseInjector(context)

    fun getBaseActivity(): BaseActivity { return contextProvider.baseActivity }

    /**
     * Set only after the delayed setup finishes. It gates profile-driven reselection and decides
     * whether onResume builds the carousel or only re-enables haptics.
     */
    private var isLayoutReady = false

    private lateinit var content: ViewGroup

    private lateinit var rvPlatforms: RecyclerView
    private lateinit var lyPlatformDots: RelativeLayout
    private lateinit var snapHelper: LinearSnapHelper
    private lateinit var layoutManager: PlatformsLayoutManager
    private lateinit var adapter: PlatformCarouselAdapter
    private var platforms: List<SocialPlatforms> = SocialPlatforms.getPickerPlatforms()
    private var dots: MutableList<AppCompatImageView> = mutableListOf()

    /**
     * Sizes in dp. computeSizes multiplies them once. dotSize and itemSize also drive the dot
     * spacing in PlatformsLayoutManager.
     */
    private var dotSize = 4
    private var itemSize = 12
    private var platformSize = 36
    /**
     * Smallest child scale. It is also the base of the centre-distance scaling curve.
     */
    private val scaleFactor = 0.4f
    private val visibleCount = 7

    private val hapticHandler = Handler()
    private val initHandler = Handler()

    init {
        initViews(context, attrs, defStyleAttr)
    }

    /**
     * Ignores profile updates until setup has built the recycler and layout manager, which
     * updateSelection needs.
     */
    private val platformObserver = Observer<AppDataProvider.CachedModel>
    {if (isLayoutReady) updateSelection()}

    private val scrollListener = object  : RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Haptic enablement doubles as a marker of user scrolling. While it is off, neither
            // the vibration nor the profile write happens, so programmatic scrolls from
            // updateSelection cannot write back.
            if(recyclerView.isHapticFeedbackEnabled){
                recyclerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val view = snapHelper.findSnapView(
                        layoutManager
                    )
                    // No snapped child means there is no platform to store.
                    if (view == null) return
                    App.instance.dataProvider.profile
                        .setPlatform(adapter.getPlatformAt(layoutManager.getPosition(view)))
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach platformSize is still the unscaled 36 dp, so the height becomes 44
        // dp. It reflects computeSizes only if the view is attached again after setup.
        val layoutParams = content.layoutParams
        layoutParams.height = DimensionUtils.dpToPx(platformSize + 8)
        content.layoutParams = layoutParams
        // Removing first keeps exactly one registration when the view is attached again.
        App.instance.dataProvider.profile
            .liveDataObject.removeObserver(platformObserver)
        App.instance.dataProvider.profile
            .liveDataObject.observe(getBaseActivity(), platformObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        // Cancelling initHandler as well drops a setup that has not run yet. isLayoutReady then
        // stays false, so the next resume schedules setup again.
        hapticHandler.removeCallbacksAndMessages(null)
        initHandler.removeCallbacksAndMessages(null)
        rvPlatforms.isHapticFeedbackEnabled = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        if(!isLayoutReady) scheduleSetup()
        else scheduleHapticEnable()
    }

    /**
     * Scales the three dp sizes so the seven visible items fit the screen width minus 32 dp,
     * allowing at most 4/3 growth. It changes the fields in place, so a second run would compound.
     * Example at 1 px per dp on a 360 px screen: the denominator is 36*(1.4+5)+6*12+4 = 306.4 and
     * the ratio is 328/306.4 ≈ 1.07. That gives platformSize 38, itemSize 12 and dotSize 4.
     */
    private fun computeSizes(){

        // Equation: init_item_size*items_count + width*items_count*scale_factor = available_width
        val itemsWithoutScaledWidth = visibleCount -2f // because first and last is scaled by factor
        // Edge items shrink to 0.4 about their centre, so each edge counts as 0.4 + 0.6/2 = 0.7 of
        // a full width. Doubled, that is the 1.4 in the denominator.
        val scaleFactor = scaleFactor + (1 - scaleFactor) / 2 // since it scales from middle, so scaled size + additional size on both side is width
        val denominator = ((DimensionUtils.dpToPx(platformSize).toFloat() * (scaleFactor * 2 + itemsWithoutScaledWidth) + (visibleCount - 1) * DimensionUtils.dpToPx(itemSize).toFloat() + DimensionUtils.dpToPx(4).toFloat()))

        val ratio = (Resources.getSystem().displayMetrics.widthPixels - DimensionUtils.dpToPx(32)) * 1.0f / denominator
        val sizeFactor = min(ratio, 1.3333334f)

        platformSize = (platformSize * sizeFactor).toInt()
        itemSize = (itemSize * sizeFactor).toInt()
        dotSize = (dotSize * sizeFactor).toInt()
    }


    private fun scheduleHapticEnable(){
        // Haptic feedback is turned back on after a delay
        hapticHandler.removeCallbacksAndMessages(null)
        // Only the latest pending enable survives. The check skips it once the view is detached or
        // the activity is finishing.
        hapticHandler.postDelayed({ if(isAttachedToWindow && !getBaseActivity().isFinishing) rvPlatforms.isHapticFeedbackEnabled = true}, 1000)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int){
        // Inflating with this view as root returns the root. So content is this view itself, and
        // onAttachedToWindow resizes the whole widget.
        content = inflate(context, R.layout.view_social_platforms, this) as ViewGroup
        rvPlatforms = content.findViewById(R.id.rv_platforms)
        lyPlatformDots = content.findViewById(R.id.ly_dots)
        rvPlatforms.isHapticFeedbackEnabled = false

        val lifecycle = getBaseActivity().lifecycle
        // Remove-then-add keeps one lifecycle registration, so onPause and onResume run once per
        // event.
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
    }

    private fun setupRecycler(){
        snapHelper = LinearSnapHelper()
        layoutManager = PlatformsLayoutManager(getBaseActivity())

        rvPlatforms.layoutManager = layoutManager
        adapter = PlatformCarouselAdapter(getBaseActivity(), platforms, itemSize, platformSize)

        rvPlatforms.adapter = adapter
        snapHelper.attachToRecyclerView(rvPlatforms)


        updateSelection()

        // 32 dots cover three before the first child plus three after each child, for up to nine
        // children. For a tenth child, index 32 overflows and the layout manager catches the
        // error.
        for (i in 0 until 32) {
            // Create new ImageView
            val dot = AppCompatImageView(context)
            dot.scaleType = ImageView.ScaleType.FIT_XY
            val lp = MarginLayoutParams(
                DimensionUtils.dpToPx(dotSize), DimensionUtils.dpToPx(dotSize))
            // A negative start margin equal to the dot's own width parks the dot just before the
            // start edge until the layout manager places it.
            lp.marginStart = -DimensionUtils.dpToPx(dotSize)
            lp.marginEnd = 0

            dot.layoutParams = lp
            dot.setImageResource(R.drawable.dot_blue_circle)
            lyPlatformDots.addView(dot)
            dots.add(dot)
        }

        // Remove-then-add keeps a single scroll listener if setup ever runs again.
        rvPlatforms.removeOnScrollListener(scrollListener)
        rvPlatforms.addOnScrollListener(scrollListener)
    }

    private fun scheduleSetup(){
        // Sizes and the list are set up after a short delay
        initHandler.postDelayed({ if(isAttachedToWindow && !getBaseActivity().isFinishing) {
            computeSizes()
            setupRecycler()
            // Marked ready only after both steps, so the profile observer and later resumes always
            // see a built recycler.
            isLayoutReady = true
        } }, 300)
    }

    private fun updateSelection(){
        // Errors are swallowed, so any failure here leaves the carousel where it is.
        try {
            val currentPlatform =
                App.instance.dataProvider.profile.platforms

            // Turning haptics off first stops this programmatic scroll from vibrating or writing
            // the platform back to the profile. scheduleHapticEnable restores haptics a second
            // later.
            rvPlatforms.isHapticFeedbackEnabled = false

            // Selected platform is positioned relative to the middle of the list
            val i = 1073741823
            // Example with 5 platforms: 1073741823 % 5 = 3, so the base is 1073741820, a multiple
            // of 5. Adding orderInPickerView and subtracting 4 gives the position that the next
            // line puts at the start edge.
            val selectedPlatform = i - (i % platforms.size) + currentPlatform.orderInPickerView - 4
            layoutManager.scrollToPositionWithOffset(selectedPlatform, 0)
            // The one-pixel smooth scroll drives scrollHorizontallyBy, which rescales the children
            // and moves the dots. It also gives the snap helper a scroll to settle.
            rvPlatforms.smoothScrollBy(1, 0)

            scheduleHapticEnable()
        }catch (e: Throwable){
        }
    }


    /**
     * Horizontal manager that, after every scroll, scales children by their distance from the
     * centre and places the dot row in the gaps between them.
     */
    private inner class PlatformsLayoutManager(context: Context)
        : LinearLayoutManager(context, HORIZONTAL, false){

        /**
         * False until the first dot pass. After that, dots move only on non-zero scrolls.
         */
        private var layoutDone = false

        private fun setDotMargin(w: View, value: Int){
            val lp = w.layoutParams
            (lp as ViewGroup.MarginLayoutParams).marginStart = value
            w.layoutParams = lp
        }

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            super.onLayoutChildren(recycler, state)
            // A zero-distance scroll applies the scaling, and the first dot placement, straight
            // after each layout.
            scrollHorizontallyBy(0, recycler, state)
        }

        override fun scrollHorizontallyBy(
                dx: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
        ): Int {
            return super.scrollHorizontallyBy(dx, recycler, state).also {
                val mid: Float = width / 2f
                for (j in 0 until childCount) {
                    val child: View? = getChildAt(j)
                    val childMid: Int = child!!.getWidth() / 2 + child.getLeft()
                    val d: Float = abs(mid - childMid)
                    // Scale is 1.0 at the centre and falls linearly to 0.4 at 0.8 child widths
                    // away, then stays at 0.4. For example, d of 0.4 widths gives 0.4 + 0.3 = 0.7.
                    val scale: Float = if (d > child.getWidth() * 0.8) {
                        scaleFactor
                    } else {
                        scaleFactor + (d / child.getWidth() * -0.75f + 0.6f)
                    }
                    child.scaleX = scale
                    child.scaleY = scale
                }

                if (!layoutDone || dx != 0) {
                    layoutDone = true
                    val dotMargins = mutableListOf<Float>()
                    for (k in 0 until childCount - 1) {
                        val firstCone: View = getChildAt(k)!!
                        val nextCone: View = getChildAt(k + 1)!!
                        // Visible gap between two neighbours: itemSize in pixels plus the
                        // shrunk-away half of each, minus three dots. A quarter of it spaces three
                        // dots with four equal gaps. Example with itemSize 16 px, dot 5 px and
                        // widths 48 px at scales 0.4 and 0.7: 16 + 14.4 + 7.2 − 15 = 22.6, so the
                        // margin is 5.65.
                        val cs = DimensionUtils.dpToPx(itemSize) + firstCone.width * (1 - firstCone.scaleX) / 2 + nextCone.width * (1 - nextCone.scaleX) / 2 - DimensionUtils.dpToPx(dotSize) * 3

                        val margin = cs / 4
                        // The first and last pairs are stored twice. dotMargins[0] then serves the
                        // dots left of the first child, and with three or more children the list
                        // holds one entry more than the child count.
                        if (k == 0 || k == childCount - 2)
                            dotMargins.add(margin)
                        dotMargins.add(margin)
                    }
                    // Every dot is parked off the start first, so dots not reached below stay
                    // parked.
                    for (i in dots)
                        setDotMargin(i, -DimensionUtils.dpToPx(dotSize))

                    for (i in 0 until childCount) {
                        // An index past the dot or margin list ends placement for that child only,
                        // and the other children continue.
                        try {
                            val currentCone = getChildAt(i)
                            // Scaling is about the centre, so the visible left edge moves in by
                            // half of the width lost.
                            val cl = currentCone!!.left.toFloat() + currentCone.width * (1 - currentCone.scaleX) / 2
                            val cr = cl + currentCone.width * currentCone.scaleX

                            if (i == 0) {
                                // Margins are absolute offsets from the dot row's start, not
                                // cumulative, because all dots share one RelativeLayout and none
                                // has position rules. These three step leftwards from the first
                                // child's visible edge.
                                setDotMargin(dots[0],( cl - 3 * dotMargins[0] - 3 * DimensionUtils.dpToPx(dotSize))
                                        .toInt())
                                setDotMargin(dots[1],( cl - 2 * dotMargins[0] - 2 * DimensionUtils.dpToPx(dotSize))
                                        .toInt())
                                setDotMargin(dots[2],( cl - dotMargins[0] - DimensionUtils.dpToPx(dotSize))
                                        .toInt())

                            }

                            for (j in 0 until 3)
                                // Each child's trailing dots start one margin past its visible
                                // right edge. Each further dot sits one more margin and one dot
                                // width along.
                                setDotMargin(dots[(i + 1) * 3 + j], (cr + dotMargins[i + 1] * (j + 1) + j * DimensionUtils.dpToPx(dotSize))
                                        .toInt())


                        } catch (e: Throwable) { }

                    }
                }

            }
        }
    }

}
