/*
 * Produces CreationExtras from the given producer if present, or else from the host activity's
 * defaults.
 */
package lanrozo.app.fragments.homepage.gptresult

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class GPTResultCreationExtrasProducer(
    /**
     * Supplies the [CreationExtras], falling back to the activity's defaults
     * */
    private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Fails through requireActivity if the fragment has no activity when invoked.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
