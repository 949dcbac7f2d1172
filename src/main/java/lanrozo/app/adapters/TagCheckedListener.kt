/*
 * Keeps a tag chip's checked state in step with the repository's saved tags. It reacts only to
 * presses by the user. Checking a chip adds the tag without its hashtag, and unchecking removes
 * it. When the saved set is full, a check is undone instead.
 */
package lanrozo.app.adapters

import android.widget.CompoundButton

import a4.Fo.cpGegEPknHyqV

import lanrozo.app.App
import lanrozo.app.models.TopTagsModel
import lanrozo.app.util.extensions.stripHashtag

class TagCheckedListener(
    private val holder: TopTagsAdapter.TopTagsViewHolder,
    private val model: TopTagsModel
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Requiring isPressed ignores checked changes made in code, such as those made while
        // binding or while reverting below.
        if (buttonView?.isPressed == true) {
            if (isChecked) {
                // The listener is detached while the chip is unchecked, so the revert does not
                // re-enter here and call removeSavedTag.
                if (App.instance.tagRepository.isSavedTagsFull()) {
                    holder.chipView.setOnCheckedChangeListener(null)
                    holder.chipView.isChecked = false
                    holder.chipView.setOnCheckedChangeListener(this)
                } else {
                    // A null tag falls back to cpGegEPknHyqV.woFkTTtxLnIASBn, and the same
                    // fallback is used on removal.
                    App.instance.tagRepository.addSavedTag(model.tag?.stripHashtag() ?: cpGegEPknHyqV.woFkTTtxLnIASBn)
                }
            } else {
                App.instance.tagRepository.removeSavedTag(model.tag?.stripHashtag() ?: cpGegEPknHyqV.woFkTTtxLnIASBn)
            }
        }
    }
}
