/*
 * Wraps a no-argument lambda in a class that forwards each call.
 */
package app.editor

internal class DismissActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() { action() }
}
