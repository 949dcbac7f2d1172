/*
 * Supplies the host activity's ViewModelStore on demand, so view models made through it live in
 * the activity's scope.
 */
package lanrozo.app.fragments.homepage.gptresult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class GPTResultViewModelStoreProducer(
    /**
     * Supplies the activity's [ViewModelStore]
     * */
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
