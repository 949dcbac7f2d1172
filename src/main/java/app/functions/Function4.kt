package app.functions

import kotlin.Function as Invocable

/** A function that takes 4 arguments. */
public fun interface Function4<P1, P2, P3, P4, R> : Invocable<R> {

  /** Calls this function with the given arguments. */
  public fun invoke(first: P1, second: P2, third: P3, fourth: P4): R
}
