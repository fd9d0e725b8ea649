package app.discussion.ui

import kotlin.jvm.internal.Lambda

/**
 * A one-argument function that always returns null, whatever it is given.
 */
class ReturnNullFunction : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke( default: Any?): Any? {
        // We always return null and ignore the argument.
        return null
    }

    companion object {
        /** Shared instance (no state is kept). */
        val instance = ReturnNullFunction()
    }
}
