/*
 * A MediatorLiveData that wraps each owner-bound observer so that a value reaches each wrapper at
 * most once. setValue marks every tracked wrapper pending before dispatch, and a wrapper forwards
 * a value only when it clears that flag. Because of this, redelivery on a lifecycle restart does
 * not repeat an event. Wrappers are kept per owner in concurrent sets, so removing an observer
 * works with either the original or the wrapper; observeForever is not overridden and keeps plain
 * behaviour.
 */
package lanrozo.app.util

import android.annotation.SuppressLint

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MediatorLiveData<T>() {

    /**
     * Owner to wrapper sets. Entries are dropped by removeObservers, or by removeObserver once an
     * owner's set empties.
     */
    private val ownerObservers = ConcurrentHashMap<LifecycleOwner, MutableSet<SingleEventObserver<T>>>()

    @SuppressLint("RestrictedApi")
    override fun observe(owner: LifecycleOwner, observer: androidx.lifecycle.Observer<in T>) {
        // A new wrapper starts not pending, so the value already held is not delivered to a late
        // observer.
        val singleEventObserver = SingleEventObserver<T>(observer)
        val existingObservers = ownerObservers[owner]
        if (existingObservers != null) {
            existingObservers.add(singleEventObserver)
        } else {
            val newObservers = Collections.newSetFromMap(ConcurrentHashMap<SingleEventObserver<T>, Boolean>())
            newObservers.add(singleEventObserver)
            ownerObservers[owner] = newObservers
        }
        super.observe(owner, singleEventObserver)
    }

    @SuppressLint("RestrictedApi")
    override fun removeObserver(observer: Observer<in T>) {
        for ((owner, observers) in ownerObservers) {
            // Matches either the wrapper itself or the original observer it wraps.
            val wrappers = observers.filter { it.wraps(observer) }
            for (wrapper in wrappers) {
                observers.remove(wrapper)
                super.removeObserver(wrapper)
            }
            if (wrappers.isNotEmpty() && observers.isEmpty()) {
                ownerObservers.remove(owner)
            }
        }

        // Also removes the argument directly, which covers observers added without a wrapper, such
        // as by observeForever.
        super.removeObserver(observer)
    }

    @SuppressLint("RestrictedApi")
    override fun removeObservers(owner: LifecycleOwner) {
        ownerObservers.remove(owner)
        super.removeObservers(owner)
    }

    @SuppressLint("RestrictedApi")
    override fun setValue(value: T?) {
        for ((_, observers) in ownerObservers) {
            for (observer in observers) {
                // Example: two owners each have one wrapper, and setValue marks both and each
                // delivers once. If one owner restarts, LiveData redispatches, but that wrapper's
                // flag is already cleared, so it is skipped.
                observer.markPending()
            }
        }

        super.setValue(value)
    }

    private class SingleEventObserver<T>(
        private val observer: Observer<in T>
    ) : Observer<T> {
        private val pending = AtomicBoolean(false)

        fun markPending() {
            pending.set(true)
        }

        fun wraps(candidate: Observer<*>): Boolean = observer == candidate || this == candidate

        override fun onChanged(value: T) {

            // The atomic swap clears the flag in the same step as the check, so a value is
            // forwarded once per setValue.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
}
