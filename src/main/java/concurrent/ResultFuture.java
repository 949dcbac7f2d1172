package concurrent;

import java.util.concurrent.Future;

/** A result that is ready later. */
public interface ResultFuture<T> extends Future<T> {
}
