/*
 * Supplies the host activity's default view model factory on demand; invoking it while the
 * fragment is detached fails in requireActivity.
 */
package lanrozo.app.fragments.homepage.gptresult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class GPTResultViewModelFactoryProducer(
    /**
     * Supplies the activity's [ViewModelProvider.Factory]
     * */
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
