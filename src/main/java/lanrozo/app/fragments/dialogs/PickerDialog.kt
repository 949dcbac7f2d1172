/*
 * Shows a full-screen list of choices and reports the picked string through a callback.
 * newInstance puts the PlatformPickerArgs into the argument bundle as JSON, but keeps the callback
 * only in a field. If the callback is missing, setUpViews dismisses the dialog. Otherwise it
 * decodes the arguments, sets the title and passes the items and selected id to an
 * AlgorithmPickAdapter. A pick invokes the callback and then closes the dialog.
 */
package lanrozo.app.fragments.dialogs

import android.os.Bundle
import app.strings2.StringNames
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dravirio.soc.src.util.GPUtil
import hashtagmanager.app.R
import lanrozo.app.adapters.AlgorithmPickAdapter
import lanrozo.app.util.GeneralUtil

class PickerDialog : BaseDialogFragment() {

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override val title: String
        get() = StringNames.PICKER_DIALOG_TAG

    override val layoutResId: Int
        get() = R.layout.dialog_picker

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageButton
    private lateinit var recyclerView: RecyclerView

    private var mAdapter: AlgorithmPickAdapter? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private lateinit var content: PlatformPickerArgs

    private var pickEvent: ((pickValue: String) -> Unit)? = null

    override fun setUpViews() {
        if (pickEvent == null) {
            dismiss()
            return
        }

        // The arguments were encoded with GPUtil.gson() in newInstance and are decoded with
        // GeneralUtil.gson here, so both must map PlatformPickerArgs the same way.
        content = GeneralUtil.gson.fromJson(this.arguments?.getString("content"), PlatformPickerArgs::class.java)

        tvTitle = findView(R.id.tv_title)
        ivBack = findView(R.id.back_button)
        recyclerView = findView(R.id.recyclerView)

        tvTitle.text = content.title

        ivBack.setOnClickListener { onBackClicked(it) }

        mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager

        // The callback runs before dismiss, so the caller receives the value while the dialog is
        // still showing.
        mAdapter = AlgorithmPickAdapter(baseActivity, content.items, content.selectedId) {
            pickEvent!!.invoke(it)
            dismiss()
        }

        recyclerView.adapter = mAdapter
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    companion object {
        fun newInstance(content: PlatformPickerArgs, pickEvent: (pickValue: String) -> Unit): PickerDialog {
            val fragment = PickerDialog()
            val args = Bundle()
            args.putString("content", GPUtil.gson().toJson(content))
            fragment.arguments = args
            fragment.pickEvent = pickEvent
            return fragment
        }
    }
}
