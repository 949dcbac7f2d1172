/*
 * A dropdown that lets the user pick a post length from every PostLengthEnum value, preselecting
 * the one saved in the current profile. The items are built once at construction and handed to the
 * DropdownPickerView from the inflated layout. getValue then reports that picker's current
 * selection.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.util.BaseInjector

class PostLengthPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val activityProvider = BaseInjector(context)

    private lateinit var pickerView: DropdownPickerView


    private lateinit var content: ViewGroup

    init {
        setupPicker(context, attrs, defStyleAttr)
    }

    private fun setupPicker(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        content =
            View.inflate(context, R.layout.view_language_picker, this) as ViewGroup

        pickerView = content.findViewById(R.id.view)

        val dropdownItems = ArrayList<DropdownPickerItem>(PostLengthEnum.values().size)

        // Items keep the enum's declaration order, and each is keyed by its id and labelled with
        // its localized string.
        PostLengthEnum.values().forEach { item ->
            dropdownItems.add(
                DropdownPickerItem(
                    item.id,
                    context.getString(item.text)
                )
            )
        }

        var selected =
            dropdownItems.indexOfFirst { e -> e.key == App.instance.dataProvider.profile.postLength.id }

        // If the profile's saved id matches no item, the first item is preselected so the picker
        // never starts with nothing chosen.
        if (selected == -1) {
            selected = 0
        }

        pickerView.setItems(dropdownItems, selected, null)
    }

    fun getBaseActivity(): BaseActivity {
        return activityProvider.baseActivity
    }

    fun getValue(): String? {
        return pickerView.getSelectedItem()
    }
}
