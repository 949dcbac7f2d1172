/*
 * Spinner that also reports every setSelection call to a separate listener, even one that keeps
 * the current item.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

class SpinnerPlus constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatSpinner(context, attrs) {

    var listener: AdapterView.OnItemSelectedListener? = null

    fun setOnItemSelectedEvenIfUnchangedListener(listener: AdapterView.OnItemSelectedListener?) {
        this.listener = listener
    }

    override fun setSelection(position: Int) {
        super.setSelection(position)
        // Called after the selection is applied, with id 0 and the newly selected view.
        listener?.onItemSelected(this, selectedView, position, 0)
    }
}
