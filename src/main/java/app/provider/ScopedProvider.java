package app.provider;

import javax.inject.Provider;

/**
 * A {@link Provider} with no members of its own.
 *
 * @param <T> the type of value provided
 */
public interface ScopedProvider<T> extends Provider<T> {
}
