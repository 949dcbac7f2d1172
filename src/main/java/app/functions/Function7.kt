package app.functions

import kotlin.Function as Invocable

/** A function that takes 7 arguments. */
public fun interface Function7<P1, P2, P3, P4, P5, P6, P7, R> : Invocable<R> {

  /** Calls this function with the given arguments. */
  public fun invoke(first: P1, second: P2, third: P3, fourth: P4, fifth: P5, sixth: P6, seventh: P7): R
}
