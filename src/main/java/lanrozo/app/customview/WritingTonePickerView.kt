/*
 * Dropdown for picking a writing tone. At construction it inflates a picker, builds one entry per
 * WritingToneEnum value and can add a leading "keep same" entry. It then preselects the tone
 * stored in the app profile. getValue reads back the current selection.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.AttrIdTable
import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.util.BaseInjector

class WritingTonePickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val contextHelper = BaseInjector(context)

    private lateinit var pickerView: DropdownPickerView

    private lateinit var content: ViewGroup

    init {
        initView(context, attrs, defStyleAttr)
    }

    fun getBaseActivity(): BaseActivity {
        return contextHelper.baseActivity
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        content = inflate(context, R.layout.view_language_picker, this) as ViewGroup
        pickerView = content.findViewById(R.id.view)

        // Attribute 0 tells whether a "keep same" entry is offered first
        val keepSame = attrs?.let {
            // The styled attributes are read once and the typed array is recycled right after.
            val typedArray = context.obtainStyledAttributes(it, AttrIdTable.writingTonePickerAttrs, 0, 0)
            val res = typedArray.getBoolean(0, false)
            typedArray.recycle()
            return@let res
        } ?: false
        val itemsList = WritingToneEnum.values().map { DropdownPickerItem(it.id, context.getString(it.text)) }
        // The optional "keep same" entry has a null key and goes first, which moves every tone
        // entry down one index.
        val itemsFinalList = listOfNotNull(if (keepSame) DropdownPickerItem(null, context.getString(R.string.keep_same)) else null) + itemsList
        // Matches the profile's current tone id against the entry keys. If nothing matches, index
        // 0 is used, which is "keep same" when that entry is present.
        val selectedIndex = itemsFinalList.indexOfFirst { it.key == App.instance.dataProvider.profile.writingTone.id }
        pickerView.setItems(itemsFinalList, if (selectedIndex != -1) selectedIndex else 0, null)
    }

    /**
     * The result comes straight from the picker's getSelectedItem.
     */
    fun getValue(): String? {
        return pickerView.getSelectedItem()
    }
}
