/*
 * Shows a "tags copied" bottom sheet inside an activity's content root, layered over a full-screen
 * CoordinatorLayout placeholder that is removed to dismiss it. A BottomSheetBehavior reports a
 * slide offset from 0 (collapsed) to 1 (expanded), and one onSlide callback turns that offset into
 * the translation, alpha, scale, text and size of the copy icon, header, free-count text and
 * platform section. With null tags the sheet opens expanded and cannot be dragged or hidden. With
 * a tag list it opens collapsed, previews the hashtag text and copies it to the clipboard.
 * LiveData observers rebind the platform section when the profile or buyer state changes.
 */
package lanrozo.app.customview

import android.annotation.SuppressLint
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.prefs.AppDataProvider
import billing.BillingManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.PickerAdapterInfoData
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.fragments.dialogs.PickerDialog
import lanrozo.app.fragments.dialogs.PlatformPickerArgs
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.HashtagCopier
import lanrozo.app.util.RemoteConfigParam
import lanrozo.app.util.extensions.SlideDirection
import lanrozo.app.util.extensions.SlideType
import lanrozo.app.util.extensions.slideView
import kotlin.math.max
import kotlin.math.pow

/**
 * A null customTags list selects the fixed, expanded "default" mode; any non-null list, even an
 * empty one, selects the draggable mode.
 */
@SuppressLint("ClickableViewAccessibility")
class CopySummaryBottomSheet(
    private val customTags: List<String>? = null
) {
    private lateinit var lyBottomFix: ViewGroup
    private lateinit var icCopy: ImageView
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var tvHeader: TextView
    private lateinit var icCopyHeader: ImageView
    /**
     * Right and bottom edges of the header copy icon, captured after layout in buildSheet; onSlide
     * reads them to move the icon beside the header text.
     */
    private var headerRight: Float = 0f
    private var headerBottom: Float = 0f
    private lateinit var tvFreeExp: TextView
    private lateinit var tvHeaderExp: TextView

    private lateinit var lyPlatformMain: LinearLayout
    private lateinit var lyTopNestedScrollView: NestedScrollView
    private lateinit var tvPlatformTitle: TextView
    private lateinit var tvPlatformDesc: TextView
    private lateinit var ivPlatform: ImageView
    private lateinit var rlMainPlatform: ViewGroup
    private lateinit var lyPlatformPickers: LinearLayout
    private lateinit var lyPlatformClick: ViewGroup
    private lateinit var ibClose: ImageButton

    private lateinit var tvCopyPreviewView: TextView
    private lateinit var copyPreviewViewNested: ScrollView
    private lateinit var btOpenPlatform: MaterialButton

    /**
     * Content root height read once in buildSheet; every slide distance below is measured from the
     * gap between it and the peek height.
     */
    private var screenHeight: Int = 0

    /**
     * Kept as fields so the same instances can be passed to removeObserver before observe.
     */
    private val platformObserver = Observer<AppDataProvider.CachedModel> { onPlatformsChanged(it) }
    private val premiumObserver = Observer<Boolean> { onPremiumChanged(it) }

    companion object {
        private const val SheetTag = "CopySummaryBottomSheetView"

        fun show(activity: BaseActivity, customTags: List<String>? = null) {
            // Removes any sheet already attached under SheetTag, so a new call replaces the old
            // sheet instead of stacking on it.
            val placeHolder: ViewGroup? = activity.contentRoot().findViewWithTag(SheetTag)
            activity.contentRoot().removeView(placeHolder)
            CopySummaryBottomSheet(customTags) attachSheet activity
        }

        /**
         * Maps the picked row back to a platform, falling back to INSTA when no value matches, and
         * writes it to the profile only if it differs from the current platform.
         */
        private val platformPickListener: (String) -> Unit = { row ->
            val item = SocialPlatforms.values().firstOrNull { it.value == row } ?: SocialPlatforms.INSTA
            if (item.value != App.instance.dataProvider.profile.platforms.value) {
                App.instance.dataProvider.profile.setPlatform(item)
            }
        }
    }

    /**
     * Tapping the placeholder outside the sheet hides the sheet only in hideable mode; the
     * resulting STATE_HIDDEN removes the placeholder in onStateChanged.
     */
    private infix fun attachSheet(activity: BaseActivity) {
        val placeHolder = CoordinatorLayout(activity)
        placeHolder.isClickable = true
        placeHolder.setOnClickListener {
            if (bottomSheetBehavior.isHideable) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        placeHolder.tag = SheetTag
        // The sheet gets translationZ 50, so it draws above this backdrop at 40.
        placeHolder.translationZ = 40f
        activity.contentRoot().addView(placeHolder)
        // The cast throws unless contentRoot is a CoordinatorLayout.
        val placeHolderLayoutParams = placeHolder.layoutParams as CoordinatorLayout.LayoutParams
        placeHolderLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        placeHolderLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        buildSheet(activity, placeHolder)
    }

    private fun buildSheet(activity: BaseActivity, placeHolder: CoordinatorLayout) {
        // Inflated with no parent and then added, so the view receives
        // CoordinatorLayout.LayoutParams from the placeholder; the cast further down depends on
        // this.
        val s = View
            .inflate(activity, R.layout.view_copy_summary_bottom_sheet, null)
            .also { placeHolder.addView(it) } as ViewGroup
        lyBottomFix = s.findViewById(R.id.ly_bottom_fix)
        icCopy = s.findViewById(R.id.ic_copy_done)
        tvHeader = s.findViewById(R.id.tv_header)
        icCopyHeader = s.findViewById(R.id.ic_copy_header)
        tvFreeExp = s.findViewById(R.id.tv_free_exp)
        tvHeaderExp = s.findViewById(R.id.tv_header_exp)

        lyPlatformMain = s.findViewById(R.id.ly_platform_main)
        lyTopNestedScrollView = s.findViewById(R.id.ly_top_to_show)
        tvPlatformTitle = s.findViewById(R.id.tv_platform_title)
        tvPlatformDesc = s.findViewById(R.id.tv_platform_desc)
        ivPlatform = s.findViewById(R.id.iv_platform_icon)
        rlMainPlatform = s.findViewById(R.id.rl_main_platform)
        lyPlatformPickers = s.findViewById(R.id.ly_platform_pickers)
        lyPlatformClick = s.findViewById(R.id.ly_platform_click)
        ibClose = s.findViewById(R.id.close)

        tvCopyPreviewView = s.findViewById(R.id.tv_copy_view)
        copyPreviewViewNested = s.findViewById(R.id.copy_nested)
        btOpenPlatform = s.findViewById(R.id.bt_open_platform)

        screenHeight = activity.contentRoot().height

        val copyDoneDrawable = AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_done)

        // Clamped at zero: with a free count of 10 and 12 tags already copied, the text shows 0.
        val remaining = max(
            0,
            (RemoteConfigParam.HashtagCopyFreeCountParam.readValue() as Number).toInt() - DimensionUtils.copiedTagsCount()
        )
        tvFreeExp.text =
            Html.fromHtml(App.instance.getString(R.string.hashtags_free_left, remaining), Html.FROM_HTML_MODE_COMPACT)

        if (BillingManager.isPremium()) {
            tvFreeExp.visibility = View.INVISIBLE
        }

        if (isDefaultTags()) {
            lyBottomFix.visibility = View.GONE
        } else {
            // In list mode the whole sheet slides up over 500 ms, and after 300 ms the preview
            // scrolls down by its own height so the end of the text is visible.
            s.slideView(SlideDirection.UP, SlideType.SHOW, 500)
            copyPreviewViewNested.postDelayed({
                if (activity.isFinishing) return@postDelayed
                copyPreviewViewNested.smoothScrollBy(0, tvCopyPreviewView.height)
            }, 300L)

            // Keeps the sheet from taking over the preview's vertical drags; returning false
            // leaves the ScrollView's own scrolling in place.
            copyPreviewViewNested.setOnTouchListener { v, _ ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
        }

        s.translationZ = 50f
        val layoutParams = s.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetBehavior = BottomSheetBehavior(activity, null)
        // Default mode starts expanded and locked; list mode starts at the 390 dp peek and can be
        // dragged or hidden.
        bottomSheetBehavior.state = if (isDefaultTags()) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.setPeekHeight(DimensionUtils.dpToPx(390))
        bottomSheetBehavior.setHideable(!isDefaultTags())
        bottomSheetBehavior.setDraggable(!isDefaultTags())
        layoutParams.behavior = bottomSheetBehavior

        s.requestLayout()

        // Lifts the bottom bar and icon by the gap above the peek height: with a 2000 px root and
        // a 1000 px peek, both move up 1000 px.
        lyBottomFix.translationY = -(screenHeight - bottomSheetBehavior.peekHeight).toFloat()
        icCopy.translationY = -(screenHeight - bottomSheetBehavior.peekHeight).toFloat()

        // Read in post because x, y, width and height are 0 until layout has run.
        icCopyHeader.post {
            headerRight = icCopyHeader.x + icCopyHeader.width.toFloat()
            headerBottom = icCopyHeader.y + icCopyHeader.height.toFloat()
        }

        // Removes the sheet at once, without the hide animation.
        ibClose.setOnClickListener {
            activity.contentRoot().removeView(placeHolder)
        }

        // platform

        bindPlatform(App.instance.dataProvider.profile.platforms)

        lyPlatformClick.setOnClickListener {
            val title = App.instance.getString(R.string.platform_pick_txt)
            val values = SocialPlatforms.supportedPlatforms().map {
                PickerAdapterInfoData(
                    it.title,
                    it.description,
                    it.value,
                    it.drawable
                )
            }
            val current = App.instance.dataProvider.profile.platforms.value

            val args = PlatformPickerArgs(title, values, current)
            PickerDialog.newInstance(args, platformPickListener).showDialog(activity)
        }

        // The platform section starts hidden; onSlide fades it in as 1 - hollowDown.
        lyPlatformMain.alpha = 0f

        // animation
        icCopy.postDelayed({
            if (activity.isFinishing) return@postDelayed
            icCopy.setImageDrawable(copyDoneDrawable)
            copyDoneDrawable?.start()
        }, 400L)


        val onSlideCallback = object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, sv: Float) {
                // hollowDown falls from 1 at sv=0 to about 0.72 at 0.5 and to 0 at 0.95, and stays
                // 0 above that. hollowUp is 1 at both ends and dips to 0.375 at 0.5, so the header
                // is dimmest when its text and size switch.
                val hollowDown = (if (sv <= 1 - .05) (1 / (1 - .05).pow(2)) * (-(sv.toDouble().pow(2)).toFloat() + (1 - .05).pow(2)) else 0.0).toFloat()
                val hollowUp = ((1 / (.5.pow(2) + .15)) * ((sv - .5).pow(2) + .15)).toFloat()
                val svx = (1 - sv)

                // float up expresions
                lyBottomFix.translationY = -(svx * (screenHeight - bottomSheetBehavior.peekHeight).toFloat())
                // At sv=0 the icon sits a full gap up, like the bottom bar. At sv=1 it sits half a
                // gap up, while its scale grows to 1.5.
                icCopy.translationY = -(svx * (screenHeight - bottomSheetBehavior.peekHeight).toFloat()) - sv * (screenHeight - bottomSheetBehavior.peekHeight).toFloat() * .5f
                icCopy.alpha = hollowDown
                icCopy.scaleX = 1 + sv / 2
                icCopy.scaleY = 1 + sv / 2

                // hide / modify
                tvFreeExp.alpha = hollowDown
                tvHeaderExp.alpha = hollowDown

                // header move
                icCopyHeader.translationX =
                    -(sv * ((headerRight - tvHeader.x) + DimensionUtils.dpToPx(10)))
                // At sv=1 this centres the icon vertically on the header text, whatever the height
                // difference between them.
                icCopyHeader.translationY =
                    -(sv * ((headerBottom - tvHeader.y) - tvHeader.height - (icCopyHeader.height - tvHeader.height) / 2))
                tvHeader.alpha = hollowUp
                tvHeader.text = if (sv > 0.5) activity.getString(R.string.customize_copied_tags) else activity.getString(
                            R.string.hashtags_copied
                        )

                tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (sv > 0.5) 16f else 20f)
                // Below 0.10 the scroll area is removed from layout; the later 0.101 pass sits
                // just above this cutoff.
                lyTopNestedScrollView.visibility = if (sv < 0.10) View.GONE else View.VISIBLE

                lyPlatformMain.alpha = 1 - hollowDown

                val scrollLayoutParams =
                    lyTopNestedScrollView.layoutParams as ViewGroup.MarginLayoutParams
                // Full scroll height at sv=1: the peek gap plus the icon height plus 30 dp. In
                // list mode the height grows linearly, so at sv=0.5 it is half of this.
                val sizeFrom = (screenHeight - bottomSheetBehavior.peekHeight) + icCopy.height + DimensionUtils.dpToPx(
                            10 + 20)
                if (isDefaultTags()) {
                    scrollLayoutParams.bottomMargin = DimensionUtils.dpToPx(16)
                } else {
                    scrollLayoutParams.height = (sizeFrom * sv).toInt()
                }
                lyTopNestedScrollView.layoutParams = scrollLayoutParams
                lyPlatformMain.translationY = -(svx * sizeFrom)

                // The close button appears only when the sheet is almost fully expanded.
                if (sv > 0.99f) {
                    ibClose.visibility = View.VISIBLE
                } else {
                    ibClose.visibility = View.GONE
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    activity.contentRoot().removeView(placeHolder)
                }
            }

        }
        bottomSheetBehavior.addBottomSheetCallback(onSlideCallback)

        // Applies the final state by hand in both modes: sv=1 for default mode, and a pass at
        // 0.101 followed 10 ms later by 0 for collapsed mode. A second call repeats the pass after
        // a short delay.
        if (isDefaultTags()) {
            s.post {
                onSlideCallback.onSlide(s, 1f)
            }
            s.postDelayed({
                onSlideCallback.onSlide(s, 1f)
            }, 100L)
        } else {
            s.post {
                onSlideCallback.onSlide(s, .101f)
            }
            s.postDelayed({
                onSlideCallback.onSlide(s, 0f)
            }, 10L)
        }

        btOpenPlatform.setOnClickListener {
            val p = App.instance.dataProvider.profile.platforms
            p.openPlatform(activity)
        }

        // Expands only from collapsed, then forces the sv=1 layout in the same way as default
        // mode.
        icCopyHeader.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                s.post {
                    onSlideCallback.onSlide(s, 1f)
                }
                s.postDelayed({
                    onSlideCallback.onSlide(s, 1f)
                }, 100L)
            }
        }

        // type preview
        bindPreview(App.instance.dataProvider.profile.platforms)

        // live data
        App.instance.dataProvider.profile.liveDataObject.removeObserver(platformObserver)
        App.instance.dataProvider.profile.liveDataObject.observe(activity, platformObserver)

        App.instance.tagRepository.buyerState.removeObserver(premiumObserver)
        App.instance.tagRepository.buyerState.observe(activity, premiumObserver)
    }

    /**
     * Rebuilds only the platform section; the preview text and the clipboard keep the tags built
     * for the earlier platform.
     */
    private fun onPlatformsChanged(it: AppDataProvider.CachedModel) {
        bindPlatform(App.instance.dataProvider.profile.platforms)
    }

    /**
     * Rebinds only when the buyer state turns true.
     */
    private fun onPremiumChanged(it: Boolean) {
        if (it) bindPlatform(App.instance.dataProvider.profile.platforms)
    }

    private fun bindPlatform(platforms: SocialPlatforms) {
            tvPlatformTitle.text = platforms.title
            tvPlatformDesc.text = platforms.description
            ivPlatform.setImageResource(platforms.drawable)
            btOpenPlatform.setIconResource(platforms.drawable)
            btOpenPlatform.text = App.instance.getString(R.string.open_platform, platforms.title)
            // Clears the picker views first, so each rebind leaves one view per copy option of the
            // current platform.
            lyPlatformPickers.removeAllViews()
            platforms.copyOptions.forEach {
                // The context is cast to BaseActivity; null tags are passed as an empty list.
                lyPlatformPickers.addView(it.createView(tvPlatformTitle.context as BaseActivity, customTags ?: emptyList()))
            }
    }

    private fun bindPreview(platforms: SocialPlatforms) {
        // Skipped in default mode and for an empty list, so nothing is previewed or copied in
        // those cases.
        if (isDefaultTags() || customTags.isNullOrEmpty()) return
        val text = HashtagCopier.buildHashtags(customTags, platforms)
        tvCopyPreviewView.text = text
        HashtagCopier.copyToClipboard(App.instance.getString(R.string.app_name_), text)
        // center the preview text when it is shorter than its scroll container
        tvCopyPreviewView.postDelayed({
            if (tvCopyPreviewView.height < copyPreviewViewNested.height) {
                tvCopyPreviewView.translationY =
                    ((copyPreviewViewNested.height - tvCopyPreviewView.height) / 2f)
            } else {
                tvCopyPreviewView.translationY = 0f
            }
        }, 100L)
        bindPlatform(platforms)
    }

    /**
     * Only null counts as default tags; an empty list is treated as list mode.
     */
    fun isDefaultTags() = customTags == null
}
