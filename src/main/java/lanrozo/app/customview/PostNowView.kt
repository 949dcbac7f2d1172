/*
 * A card that tells the user whether to post right now on their selected platforms, using
 * post-plan data read from remote config when the view is built. The text is filled once during
 * construction and again whenever the profile's LiveData emits. That observation starts once the
 * view is attached to a window and is tied to the hosting activity's lifecycle. Tapping the card
 * asks the home page's view model to open the post planner.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.models.PostPlanModelContainer
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.RemoteConfigParam
import app.prefs.AppDataProvider.CachedModel

class PostNowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val activityProvider = BaseInjector(context)

    private lateinit var content: ViewGroup

    private lateinit var textViewCaption: TextView

    private lateinit var textViewInfo: TextView

    private lateinit var lyClick: View

    private val platformsListener = Observer<CachedModel> { d -> onPlatformsChanged(d) }

    private lateinit var data: PostPlanModelContainer

    init {
        setupViews(context, attrs, defStyleAttr)
    }

    private fun setupViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        // This is read only once, and data is never reassigned afterwards, so this view instance
        // keeps the plan it was built with.
        data = RemoteConfigParam.PostPlanContentParam.readValue()

        content =
            View.inflate(context, R.layout.post_now_info_view, this) as ViewGroup

        textViewCaption = content.findViewById(R.id.tv_text_caption)

        textViewInfo = content.findViewById(R.id.tv_text_info)

        lyClick = content.findViewById(R.id.ly_click)

        updateText(App.instance.dataProvider.profile.platforms)

        lyClick.setOnClickListener { v -> onInfoClick(context, v) }
    }

    /**
     * The view must be hosted in a HomePageActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private fun onInfoClick(context: Context, view: View) {
        (context as HomePageActivity).getHomeViewModel().openPostPlanner.value =
            true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Removing the observer first keeps repeated attaches from stacking registrations of the
        // same observer on the profile LiveData.
        App.instance.dataProvider.profile.liveDataObject.removeObserver(platformsListener)
        App.instance.dataProvider.profile.liveDataObject.observe(
            getBaseActivity(),
            platformsListener
        )
    }

    private fun onPlatformsChanged(cachedModel: CachedModel) {
        // The emitted model is ignored, and the platforms are re-read from the profile so the text
        // follows the current selection.
        updateText(App.instance.dataProvider.profile.platforms)
    }

    private fun updateText(platforms: SocialPlatforms) {

        val nextHour = data.findNextBestHourFor(platforms)

        // A negative result selects the post-now message. Otherwise the value is treated as
        // minutes: 135, for example, becomes 2 hours and 15 minutes in the don't-post-now message.
        if (nextHour < 0) {
            textViewCaption.text = context.getString(R.string.post_now)

            textViewInfo.text =
                context.getString(R.string.post_now_info, platforms.title)

        } else {

            val hours = nextHour / 60
            val mins = nextHour % 60

            textViewCaption.text = context.getString(R.string.dont_post_now)

            textViewInfo.text =
                context.getString(R.string.dont_post_now_info, platforms.title, hours, mins)
        }
    }

    fun getBaseActivity(): BaseActivity {
        return activityProvider.baseActivity
    }
}
