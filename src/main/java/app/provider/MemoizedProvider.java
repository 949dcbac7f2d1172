package app.provider;

import com.google.common.base.Preconditions;
import javax.inject.Provider;

/**
 * A provider that computes delegate's value lazily, and caches it after computed the first time.
 *
 * @param <T> the type of value provided
 */
public final class MemoizedProvider<T> implements Provider<T> {

  /** The object representing uninitialized state of the memoized value. */
  private static final Object UNINITIALIZED = new Object();

  /** The provider whose result is being memoized. */
  private volatile Provider<T> delegate;
  /** The memoized result of delegate. Uses {@code UNINITIALIZED} sentinel. */
  private volatile Object value = UNINITIALIZED;

  private MemoizedProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  public static <P extends Provider<T>, T> Provider<T> of(P provider) {
    Preconditions.checkNotNull(provider);
    // Already memoized providers are returned as they are, so wrapping twice never adds a second
    // cache layer.
    if (provider instanceof MemoizedProvider) {
      return provider;
    }
    return new MemoizedProvider<>(provider);
  }

  /**
   * Returns the candidate, failing if a different value was already stored, which happens when
   * the delegate re-enters this provider.
   */
  private static Object resolveValue(Object currentValue, Object candidate) {
    boolean wasSet = currentValue != UNINITIALIZED;
    if (wasSet && currentValue != candidate) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentValue
              + " & "
              + candidate
              + ". This is likely due to a circular dependency.");
    }
    return candidate;
  }

  @SuppressWarnings("unchecked") // the value always comes from the delegate
  @Override
  public T get() {
    // Double-checked locking: the volatile read lets calls skip the lock once a value is stored.
    Object _value = value;
    if (_value == UNINITIALIZED) {
      synchronized (this) {
        _value = value;
        if (_value == UNINITIALIZED) {
          _value = delegate.get();
          // Value is read again because delegate.get() may re-enter this provider on the same
          // thread and store a result first.
          value = resolveValue(value, _value);
          // The delegate is never called again after this, so dropping it lets it be garbage
          // collected.
          delegate = null;
        }
      }
    }
    return (T) _value;
  }
}
