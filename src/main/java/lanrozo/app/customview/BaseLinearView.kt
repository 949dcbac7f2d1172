/*
 * Base for LinearLayout custom views that inflate a layout chosen by the subclass into themselves
 * while being constructed, then let the subclass bind its child views in initViews. View models
 * and the hosting activity are looked up through a BaseInjector built from the same context.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector

abstract class BaseLinearView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var attrs: AttributeSet? = attrs

    private val contextHelper = BaseInjector(context)

    private lateinit var contentView: ViewGroup

    init {
        // initLayout is open and runs from the base constructor, so any override runs before the
        // subclass's own property initializers.
        initLayout(context, this.attrs, defStyleAttr)
    }

    protected open fun initLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        this.attrs = attrs
        contentView = inflate(context, getLayoutRes(), this) as ViewGroup
        // In the layout editor preview, views are inflated but initViews is skipped.
        if (!isInEditMode) {
            initViews()
        }
    }

    abstract fun getLayoutRes(): Int

    open fun <T : ViewModel> getViewModel(clazz: Class<T>): T {
        return contextHelper.getViewModel(clazz)
    }

    open fun getBaseActivity(): BaseActivity {
        return contextHelper.baseActivity
    }

    abstract fun initViews()
}
