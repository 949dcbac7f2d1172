/*
 * Shows one or more AI-generated text results as swipeable pages with a dot indicator, and copy,
 * save and continue buttons. Setup reads intent extras, then loads a saved row by id from the
 * database and hands it to prepareWithData on the UI thread. That method parses the stored inputs,
 * builds the first page and starts observing the view model's pairResult. Each new pair adds a
 * page and is written back as a HISTORY row. The results list, the dots list and the page callback
 * must stay index-aligned, because onPageSelected indexes both lists by position.
 */
package lanrozo.app.activities.ai

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import billing.BillingManager
import com.google.android.material.button.MaterialButton
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.callables.input.AiRequestInput
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.customview.TagPoolFabView
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.ToolbarMode
import lanrozo.app.fragments.homepage.gptresult.GptResultFragmentData
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.FixedDurationScroller
import lanrozo.app.util.GeneralUtil
import java.lang.reflect.Field
import kotlinx.coroutines.launch
import viewmodels.GptResultViewModel

class GPTResultActivity : BaseActivity() {

    private lateinit var resultAdapter: GptResultPagerAdapter
    private lateinit var viewPager: ViewPager2
    private lateinit var lyButtons: View
    private lateinit var btCopy: Button
    private lateinit var btSave: MaterialButton
    private lateinit var tagPoolFabView: TagPoolFabView
    private lateinit var btContinue: Button
    lateinit var pageChangeListener: ViewPager2.OnPageChangeCallback
    lateinit var ly_dots: LinearLayout
    /**
     * Input the saved row was first generated from, parsed from jsonData; it stays null until
     * prepareWithData runs.
     */
    private var originInput: AiRequestInput? = null
    /**
     * Input parsed from data2. It falls back to originInput when data2 is absent, and it picks the
     * paywall plan.
     */
    private var currentInput: AiRequestInput? = null
    private lateinit var result: String
    private var fromSteps: Boolean = false

    val viewModel: GptResultViewModel by viewModels()
    /**
     * One dot per entry in results, in the same order, rebuilt by updateDots.
     */
    var dots: MutableList<AppCompatImageView> = mutableListOf()
    /**
     * Backing list for the pager pages; the same list object is handed to GptResultPagerAdapter,
     * so adds here need a notify on the adapter.
     */
    private val results: MutableList<GptResultFragmentData> = mutableListOf()
    override fun onSetupView(savedInstanceState: Bundle?) {
        super.onSetupView(savedInstanceState)

        setContentView(R.layout.activity_gpt_result)
        viewPager = findViewById(R.id.pager)
        ly_dots = findViewById(R.id.ly_dots)
        lyButtons = findViewById(R.id.ly_buttons)
        btCopy = findViewById(R.id.copy_bt)
        btSave = findViewById(R.id.bt_save)
        btContinue = findViewById(R.id.bt_continue)
        tagPoolFabView = findViewById(R.id.tag_pool_view)


        // When true the continue button is shown, the button bar sits 90dp up instead of 12dp, and
        // the delayed paywall is skipped.
        fromSteps = intent.getBooleanExtra("fromSteps", false)
        val lp = lyButtons.layoutParams as RelativeLayout.LayoutParams
        if (fromSteps) {
            btContinue.visibility = View.VISIBLE
            lp.bottomMargin = DimensionUtils.dpToPx(90)
            // Asks for a review only when the activity was opened from the steps flow.
            App.instance.requestReview(this)
        } else {
            btContinue.visibility = View.GONE
            lp.bottomMargin = DimensionUtils.dpToPx(12)
        }

        lyButtons.layoutParams = lp

        //is it okay still? we do this in a lot of activities
        btContinue.setOnClickListener {
            // Returns RESULT_OK with an empty Intent to the caller that started this activity.
            setResult(RESULT_OK, Intent())
            finish()
        }

        // Without this extra no page is ever built, since prepareWithData is the only place
        // results gets filled.
        val savedDataEntityId = intent.getStringExtra("savedDataEntityId")
        savedDataEntityId?.let {
            App.instance.appScope.launch {
                val savedDataEntity = App.instance.database.savedDataDao()
                    .getSavedDataById(savedDataEntityId) ?: return@launch
                prepareWithData(savedDataEntity)
            }
        }

        // The paywall opens 750ms after setup. Inside the callback, premium status and isFinishing
        // are checked again, so a purchase or close in between stops it.
        if (!BillingManager.isPremium() && !fromSteps) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing) {
                    if (!BillingManager.isPremium()) {
                        // currentInput may still be null if the database load has not finished, so
                        // the plan falls back to AUTO_POST_WRITER.
                        val planId = currentInput?.type?.id ?: GPTToolsType.AUTO_POST_WRITER.id

                        BillingManager.openPaywall(
                            this, planId
                        )
                    }
                }
            }, 750)
        }

        //update save icon and text
        TagRepository.hashtagSuggestions.observe(this) {
            // Guards the index: the suggestions LiveData can emit before prepareWithData has added
            // any page.
            if (results.size > viewPager.currentItem) {
                if (App.instance.tagRepository.isHashtagSuggestion(results[viewPager.currentItem].result)) {
                    btSave.setIconResource(R.drawable.list_white)
                    btSave.setText(R.string.added_to_list_)
                } else {
                    btSave.setIconResource(R.drawable.add_to_list)
                    btSave.setText(R.string.add_to_list)
                }
            }
        }

        btCopy.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // The activity does not copy anything itself; it only posts true to the view model's
            // copyRequest.
            viewModel.copyRequest.postValue(true)
        }

        btSave.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            viewModel.saveRequest.postValue(true)
        }
    }

    override fun getToolbarMode(): ToolbarMode {
        return ToolbarMode.TITLE
    }

    /**
     * Rebuilds every dot from scratch, always marking the first one black. With 3 results it makes
     * three 10dp dots with 5dp gaps, 40dp in all. The indicator is hidden for 0 or 1 result.
     */
    private fun updateDots() {
        ly_dots.removeAllViews()
        dots.clear()
        for (i in results.indices) {
            val dot = AppCompatImageView(this)
            val lp = LinearLayout.LayoutParams(DimensionUtils.dpToPx(10), DimensionUtils.dpToPx(10))
            if (i != 0) {
                lp.leftMargin = DimensionUtils.dpToPx(5)
            }
            dot.layoutParams = lp
            if (i == 0) {
                dot.setImageResource(R.drawable.dot_black_circle)
            } else {
                dot.setImageResource(R.drawable.dot_gray_circle)
            }
            ly_dots.addView(dot)
            dots.add(dot)
        }

        if (results.size <= 1) {
            ly_dots.visibility = View.GONE
        } else {
            ly_dots.visibility = View.VISIBLE
        }
    }

    private fun setupPager() {
        // Removes the earlier callback so that a repeated setup does not leave two callbacks
        // updating the same dots and buttons.
        if (::pageChangeListener.isInitialized) viewPager.unregisterOnPageChangeCallback(pageChangeListener)

        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Colours the selected dot, sets the save icon by whether this page's text is already
            // a hashtag suggestion, and shows the tag pool view in place of save and copy for
            // tag-type tools.
            override fun onPageSelected(position: Int) {
                for (index in dots.indices) {
                    if (position == index) {
                        dots[index].setImageResource(R.drawable.dot_black_circle)
                    } else {
                        dots[index].setImageResource(R.drawable.dot_gray_circle)
                    }
                }
                val isHashtagSuggestion = App.instance.tagRepository.isHashtagSuggestion(results[position].result)
                if (isHashtagSuggestion) {
                    btSave.setIconResource(R.drawable.list_white)
                } else {
                    btSave.setIconResource(R.drawable.add_to_list)
                }

                // CAPTION_TO_TAG and TAG_TRANSFORM pages show tagPoolFabView; every other type
                // shows the save and copy buttons.
                if (results[position].input.type == GPTToolsType.CAPTION_TO_TAG || results[position].input.type == GPTToolsType.TAG_TRANSFORM) {
                    tagPoolFabView.visibility = View.VISIBLE
                    btSave.visibility = View.GONE
                    btCopy.visibility = View.GONE
                } else {
                    tagPoolFabView.visibility = View.GONE
                    btSave.visibility = View.VISIBLE
                    btCopy.visibility = View.VISIBLE
                }
            }
        }

        // Looks up a declared field named "v" on the ViewPager class by reflection and assigns a
        // FixedDurationScroller to it on this pager. Any Throwable from the lookup or assignment
        // is ignored, so setup continues either way.
        try {
            val scrollerField: Field = ViewPager::class.java.getDeclaredField("v")
            scrollerField.isAccessible = true
            scrollerField[viewPager] = FixedDurationScroller(viewPager.context)
        } catch (_: Throwable) {
        }

        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    private fun prepareWithData(savedDataEntity: SavedDataEntity) {
        // Runs on the UI thread because the caller launches it from appScope, and everything below
        // touches views.
        runOnUiThread {
            val gptToolsType = savedDataEntity.type.gptType
            if (gptToolsType != null) {
                title = gptToolsType.textHeader
            }

            savedDataEntity.jsonData?.let { data ->
                val dataParts = data.split("~~~~")
                // Stored values have the form "id~~~~json". The id picks the GPTToolsType whose
                // classType Gson parses the json into. An unknown id makes the !! throw, and a
                // value without the separator has no dataParts[1].
                val gptType = GPTToolsType.values().find { it.id == dataParts[0] }!!
                originInput = GeneralUtil.gson.fromJson(dataParts[1], gptType.classType)
            }

            savedDataEntity.data2?.let { data ->
                val dataParts = data.split("~~~~")
                val gptType = GPTToolsType.values().find { it.id == dataParts[0] }!!
                currentInput = GeneralUtil.gson.fromJson(dataParts[1], gptType.classType)
            }

            if (currentInput == null) {
                currentInput = originInput
            }

            // Without a parsed origin input no page is built and no observer is attached.
            val origin = originInput ?: return@runOnUiThread
            currentInput?.let { input ->
                viewModel.setInput(input)
                title = input.type.textHeader

                viewModel.setInput(input)
                result = savedDataEntity.text

                // The first page pairs the origin input with the stored text and the row id; its
                // flag is true only when the row's source is TEMP.
                results.add(
                    GptResultFragmentData(
                        origin,
                        result,
                        savedDataEntity.id,
                        savedDataEntity.source == SavedDataSource.TEMP
                    )
                )
                resultAdapter = GptResultPagerAdapter(
                    this@GPTResultActivity, results
                )
                viewPager.adapter = resultAdapter

                setupPager()

                updateDots()

                // Each emitted pair adds one page and one HISTORY row. The row's data2 is null
                // when the pair's input equals the starting input. Otherwise it holds that input
                // in the same "id~~~~json" form parsed above, and jsonData holds the pair's input,
                // so prepareWithData can reload the row.
                viewModel.pairResult.observe(this) { pair ->
                    val toAdd = SavedDataEntity(
                        GeneralUtil.randomAlphanumeric(10),
                        pair.second,
                        input.type.toSavedDataType(),
                        SavedDataSource.HISTORY,
                        null,
                        if (input == pair.first) null
                        else input.type.id + "~~~~" + GeneralUtil.gson.toJson(
                            input
                        ),
                        pair.second,
                        pair.first.type.id + "~~~~" + GeneralUtil.gson.toJson(
                            pair.first
                        )
                    )
                    // Generated pages carry the new row's id and a false flag.
                    results.add(
                        GptResultFragmentData(
                            pair.first, pair.second, toAdd.id, false
                        )
                    )
                    // The insert is launched and not awaited, so the page already exists before
                    // its row is written.
                    App.instance.appScope.launch {
                        App.instance.database.savedDataDao().insert(
                            toAdd
                        )
                    }
                    updateDots()
                    resultAdapter.notifyDataSetChanged()
                    // Jumps to the newest page; with two results this selects index 1, which fires
                    // onPageSelected to update the dots and buttons.
                    viewPager.currentItem = results.size - 1
                }
            }
        }
    }
}
