package app.functions

import kotlin.Function as Invocable

/** A function that takes 3 arguments. */
public fun interface Function3<P1, P2, P3, R> : Invocable<R> {

  /** Calls this function with the given arguments. */
  public fun invoke(first: P1, second: P2, third: P3): R
}
