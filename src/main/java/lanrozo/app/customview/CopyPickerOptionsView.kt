/*
 * Builds a settings row whose single control is a seek bar, a picker button, a check box or a
 * button with fixed text, and writes the user's choice back into a PickerOptions object. The
 * constructor inflates the layout and binds the child views. configureSeekBar or setCopyOption
 * must then be called to pick the visible controls and wire their listeners. Both first hide every
 * control and then show only the ones for the mode, so a reused row never keeps controls from an
 * earlier mode. In SEEKBAR, PICKER and CHECKBOX modes, edits reach the option through setValue.
 * configureSeekBar only updates the label that seekBarValue reads.
 */
package lanrozo.app.customview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.xw.repo.BubbleSeekBar
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.fragments.dialogs.FixedTagsEditDialog
import lanrozo.app.fragments.dialogs.PickerDialog
import lanrozo.app.fragments.dialogs.PlatformPickerArgs
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.ListPickerOptions
import lanrozo.app.util.PickerOptions
import lanrozo.app.util.extensions.take

class CopyPickerOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val contextHelper = BaseInjector(context)
    /**
     * Resolved on each read. It hosts PickerDialog and FixedTagsEditDialog when they are shown.
     */
    val baseActivity: BaseActivity
        get() = contextHelper.baseActivity

    /**
     * Parses the label text, not the seek bar, so it returns the last number written by
     * configureSeekBar, setCopyOption or a progress listener. If the label holds no integer, toInt
     * throws NumberFormatException.
     */
    val seekBarValue: Int
        get() = tvSeekBar.text.toString().toInt()

    /**
     * Each view is assigned once in initViews, which the init block runs during construction, so
     * these are set before any public method can run.
     */
    private lateinit var content: ViewGroup
    private lateinit var tvHeader: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvSeekBar: TextView
    private lateinit var seekBar: BubbleSeekBar
    private lateinit var btPicker: MaterialButton
    private lateinit var checkBox: AppCompatCheckBox
    private lateinit var tvFixed: TextView

    private fun initViews(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // With this view as root, inflate attaches the layout and returns the root, so content is
        // this RelativeLayout itself and not a child.
        content = inflate(context, R.layout.view_copy_picker_options, this) as ViewGroup
        tvHeader = content.findViewById(R.id.tv_header)
        tvDesc = content.findViewById(R.id.tv_desc)
        tvSeekBar = content.findViewById(R.id.tv_seekbar)
        btPicker = content.findViewById(R.id.bt_picker)
        seekBar = content.findViewById(R.id.seekBar)
        checkBox = content.findViewById(R.id.cb_check)
        tvFixed = content.findViewById(R.id.tv_fix)
    }

    /**
     * Chosen through PickerOptions.pickerMode. SEEKBAR shows the seek bar and its label, PICKER
     * the button, CHECKBOX the check box, and FIXED the button plus the fixed text.
     */
    enum class CopyPickerMode {
        SEEKBAR,
        PICKER,
        CHECKBOX,
        FIXED
    }

    /**
     * Sets up a standalone seek bar with no PickerOptions behind it. Its value lives only in the
     * label and is read back through seekBarValue.
     */
    fun configureSeekBar(minValue: Int, maxValue: Int, curValue: Int, headerText: String, hintText: String) {
        // Hides every control, then shows only the two seek bar views.
        tvSeekBar.visibility = View.GONE
        seekBar.visibility = View.GONE
        btPicker.visibility = View.GONE
        checkBox.visibility = View.GONE
        tvFixed.visibility = View.GONE
        tvSeekBar.visibility = View.VISIBLE
        seekBar.visibility = View.VISIBLE

        tvHeader.text = headerText
        tvDesc.text = hintText

        // Example: min 0 and max 100 give space 100, which is above 50, so there are 10 sections.
        // Min 1 and max 30 give 29 sections. A space of exactly 50 keeps 50 sections.
        val space = maxValue - minValue
        tvSeekBar.text = curValue.toString()
        // Wide ranges get fewer sections
        val sectionCount = if (space > 50) {
            space / 10
        } else {
            space
        }
        seekBar.getConfigBuilder()
            .min(minValue.toFloat())
            .max(maxValue.toFloat())
            .sectionCount(sectionCount)
            .trackColor(ContextCompat.getColor(context, R.color.color_secondary_accent))
            .secondTrackColor(ContextCompat.getColor(context, R.color.color_variant_accent_dark))
            .thumbColor(ContextCompat.getColor(context, R.color.color_secondary_accent))
            .showSectionText()
            .showThumbText()
            .showSectionMark()
            .touchToSeek()
            .progress(curValue.toString().toFloat())
            .build()

        // Only onProgressChanged acts. It keeps the label in step with the thumb, so seekBarValue
        // tracks the current position.
        seekBar.onProgressChangedListener = object : BubbleSeekBar.OnProgressChangedListener {
            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {}
            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {}
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                tvSeekBar.text = progress.toString()
            }
        }
    }

    /**
     * The caller must pair pickerMode with a matching option: Int values for SEEKBAR and Boolean
     * for CHECKBOX. For PICKER the option must be a ListPickerOptions, or the cast fails when the
     * button is tapped. appList is used only in PICKER mode.
     */
    fun <T> setCopyOption(copyOption: PickerOptions<T>, appList: List<String>?) {
        tvSeekBar.visibility = View.GONE
        seekBar.visibility = View.GONE
        btPicker.visibility = View.GONE
        checkBox.visibility = View.GONE
        tvFixed.visibility = View.GONE
        when (copyOption.pickerMode) {
            CopyPickerMode.SEEKBAR -> {
                tvSeekBar.visibility = View.VISIBLE
                seekBar.visibility = View.VISIBLE
            }

            CopyPickerMode.PICKER -> btPicker.visibility = View.VISIBLE
            CopyPickerMode.CHECKBOX -> checkBox.visibility = View.VISIBLE
            CopyPickerMode.FIXED -> {
                btPicker.visibility = View.VISIBLE
                tvFixed.visibility = View.VISIBLE
            }
        }

        tvHeader.text = copyOption.textHeader
        // The description is built from the saved value before any mode-specific setup.
        tvDesc.text = copyOption.getDescription(copyOption.getSavedValue())
        when (copyOption.pickerMode) {
            CopyPickerMode.SEEKBAR -> {
                // Shadows the parameter with an Int-typed view so that min, max and
                // setValue(progress) compile. The cast is unchecked.
                val copyOption = copyOption as PickerOptions<Int>

                // values must not be empty, or the non-null assertion throws.
                val minValue = copyOption.values.minOrNull()!!
                val maxValue = copyOption.values.maxOrNull()!!
                // Example: values 5, 10 and 100 give min 5, max 100 and space 95. Since 95 is
                // above 50, integer division gives 9 sections.
                val space = maxValue - minValue
                tvSeekBar.text = copyOption.getSavedValue().toString()

                // Wide ranges get fewer sections
                val sectionCount = if (space > 50) {
                    space / 10
                } else {
                    space
                }

                seekBar.getConfigBuilder()
                    .min(minValue.toFloat())
                    .max(maxValue.toFloat())
                    .sectionCount(sectionCount)
                    .trackColor(ContextCompat.getColor(context, R.color.color_secondary_accent))
                    .secondTrackColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_variant_accent_dark
                        )
                    )
                    .thumbColor(ContextCompat.getColor(context, R.color.color_secondary_accent))
                    .showSectionText()
                    .showThumbText()
                    .showSectionMark()
                    .touchToSeek()
                    .progress(copyOption.getSavedValue().toString().toFloat())
                    .build()

                // Each change writes both the label and the option, so the value is stored while
                // dragging, not only on release.
                seekBar.onProgressChangedListener = object : BubbleSeekBar.OnProgressChangedListener {
                    override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {}
                    override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {}
                    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                        tvSeekBar.text = progress.toString()
                        copyOption.setValue(progress)
                    }

                }
            }

            CopyPickerMode.PICKER -> {
                // The button shows the title of the saved value.
                btPicker.text = copyOption.getTitle(copyOption.getSavedValue())
                btPicker.setOnClickListener {
                    // The dialog is built on each tap, so it reads the saved value at that moment.
                    // appList is passed through take(5) only when it has more than four entries.
                    // When it is null or shorter, an empty list is sent.
                    PickerDialog.newInstance(
                        PlatformPickerArgs(
                            title = copyOption.textHeader,
                            items = (copyOption as ListPickerOptions<T>).buildPickerItems(
                                appList?.takeIf { it.size > 4 }?.take(5) ?: emptyList()
                            ),
                            selectedId = copyOption.serialize(copyOption.getSavedValue())
                        )
                    ) { chosenId ->
                        val newVal = copyOption.parseValue(chosenId)
                        // The chosen id is parsed back into a value and stored. Then the button
                        // title and the description are both refreshed from that new value.
                        copyOption.setValue(newVal)
                        btPicker.text = copyOption.getTitle(newVal)
                        tvDesc.text = copyOption.getDescription(newVal)
                    }.showDialog(baseActivity)
                }
            }

            CopyPickerMode.CHECKBOX -> {
                // Since content is this row itself, a tap anywhere on the row calls performClick
                // on the check box, which toggles it and fires the checked listener.
                content.isClickable = true
                content.isFocusable = true
                // The saved value is read through its text. Any casing of "true" checks the box,
                // and anything else, including null, leaves it unchecked.
                checkBox.isChecked = copyOption.getSavedValue().toString().toBoolean()
                content.setOnClickListener { checkBox.performClick() }
                checkBox.setOnCheckedChangeListener { _, b ->
                    run {
                        val copyOption = copyOption as PickerOptions<Boolean>
                        copyOption.setValue(b)
                    }
                }
            }

            CopyPickerMode.FIXED -> {
                // FIXED mode drops the button icon and uses 4dp side padding. The title is
                // rendered as HTML in compact mode.
                btPicker.setIcon(null)
                btPicker.setPadding(
                    DimensionUtils.dpToPx(4),
                    0,
                    DimensionUtils.dpToPx(4),
                    0
                )
                btPicker.text =
                    Html.fromHtml(
                        copyOption.getTitle(copyOption.getSavedValue()),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                // The fixed text shows the serialized saved value.
                tvFixed.text = copyOption.serialize(copyOption.getSavedValue())
                btPicker.setOnClickListener {
                    FixedTagsEditDialog.create(copyOption)
                        .apply {
                            // Re-reads the saved value when the dialog closes, so any change made
                            // in the dialog shows in the fixed text.
                            setOnDismissListener {
                                tvFixed.text = copyOption.serialize(copyOption.getSavedValue())
                            }
                        }
                        .showDialog(baseActivity)
                }
            }
        }
    }

    init {
        // Runs after contextHelper is initialized, because property initializers and init blocks
        // run in declaration order.
        initViews(context, attrs, defStyle)
    }
}
