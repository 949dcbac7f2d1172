/*
 * Lets the user edit tags held by a PickerOptions value: the value is serialized to text, split on
 * '#' into tag chips in an editable TagCollectionView, and on OK the collection's text is parsed
 * back and stored. The options object goes in only through a field set by create, so an instance
 * built any other way has none and dismisses itself at setup.
 */
package lanrozo.app.fragments.dialogs

import android.os.Bundle
import android.view.View
import android.widget.Button
import hashtagmanager.app.R
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.util.KeyboardUtils
import lanrozo.app.util.PickerOptions

class FixedTagsEditDialog<T> : BaseDialogFragment() {
    override val title: String
        get() = "FixedTagsEditDialog"

    override val layoutResId: Int get() = R.layout.dialog_fixed_tags_edit

    private var copyOption: PickerOptions<T>? = null
    private lateinit var tagCollection: TagCollectionView
    private lateinit var btOk: Button

    override fun setUpViews() {

        if (copyOption == null) {
            dismiss()
            return
        }

        tagCollection = findView(R.id.tag_collection)
        btOk = findView(R.id.dialog_bt)

        // Text with no '#' gives an empty list; otherwise "#a#b#a#" splits to "", "a", "b", "a",
        // "", and distinct plus the blank filter leave the chips a and b.
        val savedData = copyOption!!.serialize(copyOption!!.getSavedValue()).run {

            if (!this.contains("#"))
                mutableListOf<ViewTagData>()
            else
                split("#").distinct().filter { !it.isNullOrBlank() }.map { ViewTagData(it) }.toMutableList()
        }

        tagCollection.bind(ViewTagCollectionData("", savedData, isEditable = true), emptyList())
        tagCollection.focusInput()

        btOk.setOnClickListener { copyAndDismiss(it) }
    }

    private fun copyAndDismiss(view: View) {
        // copyOption is non-null here, because the OK listener is only attached after the null
        // check in setUpViews.
        copyOption!!.setValue(copyOption!!.parseValue(tagCollection.getDataAsText()), true)
        KeyboardUtils.hideKeyboard(baseActivity)
        dismiss()
    }

    companion object {
        fun <T> create(copyOption: PickerOptions<T>): FixedTagsEditDialog<T> {
            val fragment = FixedTagsEditDialog<T>()
            val args = Bundle()
            fragment.arguments = args
            fragment.copyOption = copyOption
            return fragment
        }
    }
}
