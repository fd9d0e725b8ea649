/*
 * Wraps a no-argument callback so it can be passed as a Function0 confirm action.
 */
package app.ui

internal class ConfirmAction(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() = action()
}
