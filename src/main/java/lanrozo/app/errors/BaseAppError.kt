/*
 * Abstract Throwable base that also keeps its message in message_.
 */
package lanrozo.app.errors

abstract class BaseAppError(
    val message_: String,
    cause: Throwable? = null
) : Throwable(message_, cause)
