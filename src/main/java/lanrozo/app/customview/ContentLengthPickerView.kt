/*
 * Builds a dropdown of content lengths: a keep-same entry with a null key, then one entry per
 * ContentLengthEnum value, with the first entry selected. value reads the current selection back,
 * and the activity comes from a BaseInjector built from the construction context.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.ContentLengthEnum
import lanrozo.app.util.BaseInjector

class ContentLengthPickerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val activityProvider: BaseInjector

    private lateinit var content: ViewGroup
    private lateinit var pickerView: DropdownPickerView

    init {
        activityProvider = BaseInjector(context)
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        content = View.inflate(context, R.layout.view_language_picker, this) as ViewGroup
        pickerView = content.findViewById(R.id.view)
        val keep_same = context.getString(R.string.keep_same)
        // First entry has no id and keeps the current length
        val keepSameItems = listOf(DropdownPickerItem(
                null,
                keep_same
        ))

        // Entries follow the enum's declaration order; each key is the enum's id and each label
        // its localized text.
        val lengthItems = ContentLengthEnum.values().map {
            DropdownPickerItem(
                    key = it.id,
                    value = context.getString(it.text)
            )
        }

        // Keep-same comes first, so the enum entry at index i sits at picker position i+1, for
        // example the first length at position 1.
        val items = keepSameItems + lengthItems

        // Index 0 starts the picker on the keep-same entry.
        pickerView.setItems(items, 0, null)

    }

    val baseActivity: BaseActivity
        get() {
            return activityProvider.baseActivity
        }

    /**
     * A selection whose key is null stands for keeping the current length rather than any
     * ContentLengthEnum value.
     */
    val value
        get() = pickerView.getSelectedItem()

}
