/*
 * Presents a single-choice dropdown as a text label and optional icon over an invisible Spinner:
 * tapping the layout opens the spinner, and its selections are mirrored into the label. setItems
 * must be called before the other methods, since it installs the adapter and the item list they
 * index into. Programmatic selection detaches the listener and reattaches it in a posted task, so
 * only selections made while the listener is attached reach itemSelectionListener. After the
 * listener records one selection, setSelection by key stops having any effect.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector

open class DropdownPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private val baseActivityProvider = BaseInjector(context)

    val baseActivity: BaseActivity
        get() = baseActivityProvider.baseActivity

    private lateinit var content: ViewGroup

    private lateinit var spinner: Spinner
    private lateinit var textView: TextView
    private lateinit var ivIcon: ImageView

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        content = View.inflate(context, R.layout.view_dropdown_picker, this) as ViewGroup
        spinner = content.findViewById(R.id.spinner)
        textView = content.findViewById(R.id.tv_text)
        ivIcon = content.findViewById(R.id.iv_icon)
    }


    /**
     * Parallel to the adapter rows: position n in the spinner is items[n].
     */
    private var items: List<DropdownPickerItem> = listOf()

    fun getSelectedItem(): String? {
        // Out-of-range positions give null, for example -1 when nothing is selected, or 3 with
        // only three items; a selected item whose key is null also yields null.
        if (getSelectedPosition() < 0 || items.size <= getSelectedPosition()) return null

        return items[getSelectedPosition()].key
    }

    fun getSelectedPosition(): Int {
        return spinner.selectedItemPosition
    }

    fun setItems(itemsList: List<DropdownPickerItem>, initialPosition: Int, imageRes: Int?) {
        items = itemsList

        imageRes?.let {
            ivIcon.setImageResource(it)
            ivIcon.visibility = VISIBLE
        } ?: kotlin.run {
            ivIcon.visibility = GONE
        }


        spinner.adapter = ArrayAdapter<String>(
            context,
            R.layout.view_dropdown_item,
            items.map { it.value })
        // The spinner stays in the layout but hidden; the label shows the value, and a tap on the
        // whole view opens the list.
        spinner.visibility = View.INVISIBLE
        content.setOnClickListener {
            spinner.performClick()
        }
        // With fewer than five items the drop-down opens with no vertical offset; larger lists
        // keep the offset already configured on the spinner.
        if (items.size < 5) {
            spinner.dropDownVerticalOffset = 0
        }
        spinner.onItemSelectedListener = null
        // initialPosition has to be a valid index into itemsList, otherwise this lookup throws.
        textView.text = itemsList[initialPosition].value
        spinner.post {
            spinner.setSelection(initialPosition, false)
            spinner.onItemSelectedListener = itemSelectionListener
        }
    }

    private var ignoreSelection = false

    /**
     * Selects dropdown item programmatically
     */
    fun setSelection(key: String) {
        if (ignoreSelection) {
            // Once the user has picked an item, programmatic selection is ignored
            return
        }

        // Picks the first item with that key; an unknown key gives -1 and nothing changes, and the
        // same holds for a key that is already selected.
        val index = items.indexOfFirst { it.key == key }

        if (index >= 0 && getSelectedPosition() != index) {
            spinner.onItemSelectedListener = null
            textView.text = items[index].value
            spinner.post {
                spinner.setSelection(index, false)
                spinner.onItemSelectedListener = itemSelectionListener
            }
        }
    }

    private val itemSelectionListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            textView.text = items[position].value
            // Records that a selection arrived through the listener, which makes later
            // setSelection calls return early.
            this@DropdownPickerView.ignoreSelection = true
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }

}
