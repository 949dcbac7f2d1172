/*
 * Lazily resolves a BaseActivity from a Context and hands out ViewModels from that activity's
 * ViewModelProvider. Each ViewModel is cached by class name, so later calls for the same class
 * return the cached instance.
 */
package lanrozo.app.util

import android.content.Context
import android.view.ContextThemeWrapper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import lanrozo.app.activities.BaseActivity

class BaseInjector(
    context: Context
) {

    /**
     * Tries a direct cast first, then one level of ContextThemeWrapper unwrapping. The
     * ClassCastException is thrown on first access, not at construction.
     */
    private val activityLazy: Lazy<BaseActivity> = lazy {
        try {
            return@lazy context as BaseActivity
        } catch (e: Throwable) {
            // not a BaseActivity itself, try its base context below
        }

        try {
            // Unwrap the context to find the BaseActivity
            return@lazy (context as ContextThemeWrapper).baseContext as BaseActivity
        } catch (e: Throwable) {
            // no usable activity found
        }

        throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
    }

    val activity: BaseActivity
        get() {
            return activityLazy.value
        }

    open val baseActivity: BaseActivity
        get() = activity

    private val viewModelMap = mutableMapOf<String, ViewModel>()

    open val viewModels: MutableMap<String, ViewModel>
        get() = viewModelMap

    /**
     * Keyed by the fully qualified class name. The cast is unchecked, but it holds because only
     * itemClass results are stored under that key.
     */
    open fun <T : ViewModel> getViewModel(itemClass: Class<T>): T {
        if (viewModels[itemClass.name] == null) {
            viewModels[itemClass.name] = ViewModelProvider(baseActivity).get(itemClass)
        }

        return viewModels[itemClass.name] as T
    }

}
