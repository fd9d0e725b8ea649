/*
 * Wraps a nullable callback as a function that does nothing when it is null.
 */
package app.ui.components

class OptionalCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
