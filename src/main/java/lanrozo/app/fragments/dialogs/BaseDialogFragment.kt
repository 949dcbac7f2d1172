/*
 * Base for dialogs: onCreateView inflates layoutResId, takes its child with id rootView as
 * rootView and then calls setUpViews, so subclasses can use findView there. onResume stretches the
 * window to full width, and to full height only under the FullScreenDialog theme. A stored dismiss
 * listener runs after the framework's dismissal handling, and showDialog uses title as the
 * fragment tag.
 */
package lanrozo.app.fragments.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import viewmodels.ActivityViewModel

abstract class BaseDialogFragment : DialogFragment() {

    protected abstract val layoutResId: Int
    protected abstract fun setUpViews()
    abstract val title: String

    protected lateinit var rootView: ViewGroup
    lateinit var baseActivity: BaseActivity

    /**
     * Only one listener is kept; a later setOnDismissListener call replaces the earlier one.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    private val viewModelDelegate by activityViewModels<ActivityViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {

        super.onResume()

        val window = this.dialog?.window

        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,

                if (this.theme != R.style.FullScreenDialog) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }

            )
        }
    }

    fun <T : View> findView(viewId: Int): T {
        return this.rootView.findViewById(viewId)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        this.dismissListener = listener
    }

    override fun onAttach(context: Context) {

        if (context is BaseActivity) {
            this.baseActivity = context
        }

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        val view = inflater.inflate(layoutResId, container, false) as ViewGroup
        // The layout must contain a ViewGroup with this id; rootView is that inner view, while the
        // whole inflated layout is returned.
        rootView = view.findViewById(R.id.rootView)
        setUpViews()
        return view
    }

    fun showDialog(baseActivity: BaseActivity) {
        this.show(
            baseActivity.supportFragmentManager, this.title
        )
    }

}
