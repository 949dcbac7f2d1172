/*
 * Adapts a function to an Observer that forwards each changed value to it; equality and hash come
 * from the wrapped function, not the wrapper.
 */
package lanrozo.app.fragments.homepage.gptresult

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<P>(
    /**
     * A function wrapped as an observer
     * */
    private val function: (P?) -> Unit
) : Observer<P>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: P) {
        function.invoke(value)
    }

    /**
     * The other object must be both an Observer and a FunctionAdapter; otherwise the result is
     * false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
