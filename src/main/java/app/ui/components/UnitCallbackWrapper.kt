/*
 * Wraps a no-argument action as a function object whose invoke runs it.
 */
package app.ui.components

class UnitCallbackWrapper(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
