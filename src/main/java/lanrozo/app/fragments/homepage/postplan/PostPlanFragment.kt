/*
 * Shows a posting plan for one social platform: audience figures, timing advice, tip cards and a
 * week of best times. `loadData` reads the plan container from remote config, finds every view,
 * builds the list of platforms that have content, wires the platform picker and registers two
 * observers. Both observers resolve the selected platform the same way and call `bindPlatform`,
 * which fills every view from the first model whose platform value matches. `bindPlatform` uses
 * `data`, `descViews` and the `lateinit` views, so it only works after `loadData` has assigned
 * them.
 */
package lanrozo.app.fragments.homepage.postplan

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import billing.BillingManager

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.adapters.PickerAdapterInfoData
import lanrozo.app.customview.DayTimesView
import lanrozo.app.customview.PostPlanComponentView
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.fragments.dialogs.PickerDialog
import lanrozo.app.fragments.dialogs.PlatformPickerArgs
import lanrozo.app.models.PostPlanModel
import lanrozo.app.models.PostPlanModelContainer
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.RemoteConfigParam

class PostPlanFragment : BaseHomePageFragment() {

    /**
     * Plan content read from remote config. Its `data` list is searched by platform value, and it
     * also supplies the next best posting time for each platform.
     */
    private lateinit var data: PostPlanModelContainer

    private lateinit var lyPlatformMain: LinearLayout
    private lateinit var tvPlatformTitle: TextView
    private lateinit var ivPlatform: ImageView
    private lateinit var lyPlatform: ViewGroup
    private lateinit var lyPlatformClick: ViewGroup

    private lateinit var compTime: PostPlanComponentView
    private lateinit var compBoost: PostPlanComponentView
    private lateinit var compStrategy: PostPlanComponentView
    private lateinit var compLife: PostPlanComponentView
    private lateinit var compOften: PostPlanComponentView
    private lateinit var compRecommend: PostPlanComponentView
    private lateinit var compLength: PostPlanComponentView
    private lateinit var compDont: PostPlanComponentView
    private lateinit var compMetric: PostPlanComponentView

    private lateinit var tvDesc1: TextView
    private lateinit var tvDesc2: TextView
    private lateinit var tvDesc3: TextView
    private lateinit var tvDesc4: TextView
    private lateinit var tvDesc5: TextView

    private lateinit var ivDesc1: ImageView
    private lateinit var ivDesc2: ImageView
    private lateinit var ivDesc3: ImageView
    private lateinit var ivDesc4: ImageView
    private lateinit var ivDesc5: ImageView

    private lateinit var tvValue1: TextView
    private lateinit var tvValue2: TextView
    private lateinit var tvValue3: TextView
    private lateinit var tvValue4: TextView
    private lateinit var tvValue5: TextView

    private lateinit var lines: LinearLayout

    /**
     * Holds the five description labels and the five description icons, so `bindPlatform` can tint
     * all ten in a single pass.
     */
    private var descViews = mutableListOf<View>()

    private lateinit var ivPlatform3D: ImageView
    private lateinit var tvPlatformDesc: TextView

    override val layoutResId: Int = R.layout.fragment_home_post_plan

    override fun getTitle(): String = App.instance.getString(R.string.post_plan_title)

    override fun usesProgressBar(): Boolean = true

    /**
     * Order matters here. The views and `descViews` must be filled before the observers are
     * registered, because the observers call `bindPlatform`, which writes to those views.
     */
    override fun loadData() {

        data = RemoteConfigParam.PostPlanContentParam.readValue()

        lyPlatformMain = findView(R.id.ly_platform_main)
        tvPlatformTitle = findView(R.id.tv_platform_title)
        ivPlatform = findView(R.id.iv_platform_icon)
        lyPlatform = findView(R.id.rl_main_platform)
        lyPlatformClick = findView(R.id.ly_platform_click)

        compTime = findView(R.id.pl_plan)
        compBoost = findView(R.id.pl_boost)
        compStrategy = findView(R.id.pl_strat)
        compLife = findView(R.id.pl_life)
        compOften = findView(R.id.pl_often)
        compRecommend = findView(R.id.pl_recommend)
        compLength = findView(R.id.pl_length)
        compDont = findView(R.id.pl_dont)
        compMetric = findView(R.id.pl_metric)

        tvDesc1 = findView(R.id.tv_desc_1)
        tvDesc2 = findView(R.id.tv_desc_2)
        tvDesc3 = findView(R.id.tv_desc_3)
        tvDesc4 = findView(R.id.tv_desc_4)
        tvDesc5 = findView(R.id.tv_desc_5)

        tvValue1 = findView(R.id.tv_value_1)
        tvValue2 = findView(R.id.tv_value_2)
        tvValue3 = findView(R.id.tv_value_3)
        tvValue4 = findView(R.id.tv_value_4)
        tvValue5 = findView(R.id.tv_value_5)

        ivDesc1 = findView(R.id.iv_desc_1)
        ivDesc2 = findView(R.id.iv_desc_2)
        ivDesc3 = findView(R.id.iv_desc_3)
        ivDesc4 = findView(R.id.iv_desc_4)
        ivDesc5 = findView(R.id.iv_desc_5)

        lines = findView(R.id.lines)

        ivPlatform3D = findView(R.id.iv_platform_icon_3d)
        tvPlatformDesc = findView(R.id.tv_platform_desc)

        // Texts go in first, then icons. Only membership matters, because `bindPlatform` tints
        // each entry by its runtime type, not by its position.
        descViews.add(tvDesc1)
        descViews.add(tvDesc2)
        descViews.add(tvDesc3)
        descViews.add(tvDesc4)
        descViews.add(tvDesc5)
        descViews.add(ivDesc1)
        descViews.add(ivDesc2)
        descViews.add(ivDesc3)
        descViews.add(ivDesc4)
        descViews.add(ivDesc5)

        // Only platforms that have plan content are offered
        val list = mutableListOf<SocialPlatforms>()
        // Platforms are kept in supportedPlatforms order, so the picker shows them in that order.
        SocialPlatforms.supportedPlatforms().forEach { platform ->
            if (data.data.any { it.platform == platform.value })
                list.add(platform)
        }

        lyPlatformClick.setOnClickListener {

            // If the profile's platform has no plan content, the picker preselects INSTA instead.
            // INSTA is not checked against the list, so it may have no content either.
            var selected = App.instance.dataProvider.profile.platforms
            if (list.firstOrNull { it.value == selected.value } == null) {
                selected = SocialPlatforms.INSTA
            }

            // Each picker row carries the platform's title, icon, colour and value. The picker
            // returns the value of the chosen row.
            PickerDialog.newInstance(
                PlatformPickerArgs(
                    App.instance.getString(R.string.platform_post_pick_txt),
                    ArrayList(list.map {
                        PickerAdapterInfoData(
                            it.title,
                            "",
                            it.value,
                            it.drawable,
                            color = it.colorString
                        )
                    }),
                    selected.value
                )
            ) { value ->
                val platform = SocialPlatforms.values().find { it.value == value }
                // The chosen value is looked up among all `SocialPlatforms` values, not just the
                // filtered list, and an unmatched value falls back to INSTA. The callback only
                // stores the choice and does not rebind views itself.
                App.instance.dataProvider.profile.setPlatform(platform ?: SocialPlatforms.INSTA)
            }.showDialog(baseActivity)
        }

        // Rebind whenever the selected platform changes
        App.instance.dataProvider.profile.liveDataObject.observe(this, {
            // This uses the same fallback as the picker, so the screen and the picker agree on
            // which platform counts as selected.
            var selected = App.instance.dataProvider.profile.platforms
            if (list.firstOrNull { it.value == selected.value } == null) {
                selected = SocialPlatforms.INSTA
            }
            bindPlatform(selected)
        })

        // The premium state is read inside `bindPlatform` on each call, so rebinding here
        // refreshes the tip cards with the current buyer state.
        App.instance.tagRepository.buyerState.observe(this, {
            var selected = App.instance.dataProvider.profile.platforms
            if (list.firstOrNull { it.value == selected.value } == null) {
                selected = SocialPlatforms.INSTA
            }
            bindPlatform(selected)
        })

    }

    private val platformListener = Observer<SocialPlatforms> {
        bindPlatform(it)
    }

    /**
     * Always updates the header title, icon and tint. If no model matches the platform, the
     * function stops there, and the rest of the screen keeps whatever the previous bind wrote.
     */
    private fun bindPlatform(platform: SocialPlatforms) {
        tvPlatformTitle.text = platform.title
        ivPlatform.setImageResource(platform.drawable)
        lyPlatform.backgroundTintList = platform.color

        // `find` takes the first model whose platform string equals the enum's value. Any later
        // duplicates are ignored.
        val model = data.data.find { it.platform == platform.value }
        // Computed before the null check, so it runs even when there is no model to show.
        val timeMin = data.findNextBestHourFor(platform)

        if (model != null) {
            tvPlatformDesc.text = model.getComment()
            ivPlatform3D.setImageResource(platform.drawable3D)

            // Views are tinted by their runtime type. Text gets a colour, images get an image
            // tint, and any other view gets a background tint. Every entry currently in
            // `descViews` is a `TextView` or an `ImageView`.
            descViews.forEach {
                if (it is TextView) {
                    it.setTextColor(platform.color)
                } else if (it is ImageView) {
                    it.imageTintList = platform.color
                } else {
                    it.backgroundTintList = platform.color
                }
            }

            tvValue1.text = model.getMau()
            tvValue2.text = model.age
            tvValue3.text = model.getTimeSpent()
            // The `"%"` sign and the male share are passed as format arguments to the
            // `percentagef` resource. The female value below uses the same pattern.
            tvValue4.text = requireContext().getString(R.string.percentagef, "%", model.male)
            tvValue5.text = requireContext().getString(R.string.percentagef, "%", model.female)

            // Negative means the best posting time is now
            val time = if (timeMin < 0) {
                requireContext().getString(R.string.now)
            } else {
                // The value is split into a quotient and a remainder by 60. For example, 135
                // passes 2 and 15 to `in_time`, and exactly 60 passes 1 and 0.
                requireContext().getString(R.string.in_time, timeMin / 60, timeMin % 60)
            }

            val isPremium = BillingManager.isPremium()
            // The timing card is the only card bound without the premium flag. Its body comes from
            // resources, and the computed `time` goes in `post`.
            compTime.bind(
                R.drawable.pl_time,
                platform.color,
                requireContext().getString(R.string.pl_time_post),
                requireContext().getString(R.string.pl_time_desc),
                post = time
            )
            // The remaining cards follow the same pattern: a fixed icon and a title from
            // resources, body text from the model, and `isPremium` passed as `faded`. The cards
            // from `compLife` onward also pass the extra positional `true`.
            compBoost.bind(
                R.drawable.pl_boost,
                platform.color,
                requireContext().getString(R.string.pl_boost),
                model.getFollowBoost(),
                faded = isPremium
            )
            compStrategy.bind(
                R.drawable.pl_strat,
                platform.color,
                requireContext().getString(R.string.pl_strat),
                model.getStrategy(),
                faded = isPremium
            )
            compLife.bind(
                R.drawable.pl_life_span,
                platform.color,
                requireContext().getString(R.string.pl_life),
                model.getPostLife(),
                true,
                faded = isPremium
            )

            compOften.bind(
                R.drawable.pl_often,
                platform.color,
                requireContext().getString(R.string.pl_often),
                model.getHowOften(),
                true,
                faded = isPremium
            )

            compRecommend.bind(
                R.drawable.pl_recommend,
                platform.color,
                requireContext().getString(R.string.pl_recommend),
                model.getRecommended(),
                true,
                faded = isPremium
            )
            compLength.bind(
                R.drawable.pl_video,
                platform.color,
                requireContext().getString(R.string.pl_length),
                model.getVideoLength(),
                true,
                faded = isPremium
            )
            compDont.bind(
                R.drawable.pl_dont,
                platform.color,
                requireContext().getString(R.string.pl_dont),
                model.getDontDo(),
                true,
                faded = isPremium
            )
            compMetric.bind(
                R.drawable.pl_metric,
                platform.color,
                requireContext().getString(R.string.pl_metric),
                model.getMetrics(),
                true,
                faded = isPremium
            )

            // Clearing first stops the week rows from stacking up, since every rebind adds seven
            // new rows.
            lines.removeAllViews()
            // `x` runs from 0 to 6 and maps to weekdays starting at Monday, which comes from the
            // `else` branch when `x` is 0. `bestTimes` is indexed by the same `x`, so it must hold
            // at least seven entries in Monday-first order, or this loop throws.
            for (x in 0..6) {

                val dayView = DayTimesView(requireContext())
                val dayString = when (x) {
                    1 -> R.string.tuesday
                    2 -> R.string.wednesday
                    3 -> R.string.thursday
                    4 -> R.string.friday
                    5 -> R.string.saturday
                    6 -> R.string.sunday
                    else -> R.string.monday
                }

                // The row is attached to `lines` before `setTimes` fills it, and rows are appended
                // in loop order. That keeps the rows in Monday-to-Sunday order from top to bottom.
                lines.addView(dayView)
                dayView.setTimes(
                    requireContext().getString(dayString),
                    model.bestTimes[x],
                    platform.color
                )

            }

        }

    }
}
