/*
 * Base for activity-hosted fragments that inflates layoutResId into rootView and then, after
 * delayMillis, calls the subclass's loadData through a Handler, but only if the fragment is still
 * added. It shares an activity-scoped ActivityViewModel whose progress helpers operate on
 * rootView, and caches the host as baseActivity when it is a BaseActivity.
 */
package lanrozo.app.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import lanrozo.app.activities.BaseActivity
import viewmodels.ActivityViewModel

abstract class BaseFragment : Fragment() {

    protected val pageSize: Int = 5
    open fun getTitle() = ""

    /**
     * With the default of 0, loadData still runs on a later pass of the message loop, not inside
     * onCreateView.
     */
    protected open val delayMillis: Long
        get() = 0

    protected abstract val layoutResId: Int
    /**
     * Assigned only in onCreateView, so findView and the progress helpers throw if called before
     * the view exists.
     */
    protected lateinit var rootView: ViewGroup
    lateinit var baseActivity: BaseActivity

    private val viewModelDelegate by activityViewModels<ActivityViewModel>()

    protected fun getViewModel(): ActivityViewModel {
        return viewModelDelegate
    }

    fun showProgressInFragment() {
        getViewModel().showProgress(rootView)
    }

    fun dismissProgressInFragment(updateAds: Boolean = false) {
        getViewModel().dismissProgress(rootView, updateAds)
    }

    fun <V : View> findView(viewId: Int): V {
        return this.rootView.findViewById(viewId)
    }

    // Loads the data only if the fragment is still attached when the delay runs out
    private fun runIfAttached(baseFragment: BaseFragment) {
        if (baseFragment.isAdded) {
            baseFragment.loadData()
        }
    }

    override fun onAttach(context: Context) {

        if (context is BaseActivity) {
            this.baseActivity = context
        }
        super.onAttach(context)
    }

    protected abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(layoutResId, container, false) as ViewGroup

        // The post is not cancelled when the view is destroyed, so runIfAttached's isAdded check
        // is what stops loadData from running after detach.
        Handler().postDelayed(
            { runIfAttached(this) }, this.delayMillis
        )

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
