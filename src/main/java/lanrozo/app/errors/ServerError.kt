package lanrozo.app.errors

/**
 * A failed server call; the cause is the error the call raised.
 */
class ServerError(cause: Throwable) : BaseAppError(cause.message ?: cause.javaClass.simpleName, cause)
