/*
 * Wraps a DropdownPickerView that is filled once, during construction, with one item per
 * EmojiFreqEnum constant, so callers can read the chosen frequency. It inflates the
 * view_language_picker layout and takes the picker from that layout's view id.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.EmojiFreqEnum
import lanrozo.app.util.BaseInjector

class EmojiFrequencyPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val baseActivityHelper = BaseInjector(context)

    val baseActivity: BaseActivity
        get() = baseActivityHelper.baseActivity

    private lateinit var content: ViewGroup
    private lateinit var pickerView: DropdownPickerView

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        content = inflate(context, R.layout.view_language_picker, this) as ViewGroup
        pickerView = content.findViewById(R.id.view)
        // Each item pairs the constant's id with its localized label, in the enum's declaration
        // order.
        pickerView.setItems(EmojiFreqEnum.values().map { DropdownPickerItem(it.id, context.getString(it.text)) }, 1, null)
    }

    /**
     * Returns whatever the picker reports as selected; what that value holds, and when it is null,
     * depends on DropdownPickerView.
     */
    fun getValue(): String? = pickerView.getSelectedItem()
}
