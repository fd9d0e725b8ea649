/*
 * Attaches one throwable to another as a suppressed exception. Throwable.addSuppressed is looked
 * up by reflection once, in a holder object initialized on first use; if no matching method
 * exists, the call does nothing.
 */
package app.errors

// Calls Throwable.addSuppressed through reflection when the runtime provides it.
open class SuppressionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedHolder.addSuppressedMethod?.run {
            invoke(cause, exception)
        }
    }

    object AddSuppressedHolder {
        val addSuppressedMethod =
            Throwable::class.java.methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == Throwable::class.java
            }

        init {
            Throwable::class.java.methods.any { it.name == "getSuppressed" }
        }
    }
}
