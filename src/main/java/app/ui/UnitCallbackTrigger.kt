/*
 * Wraps a no-argument callback as a Function0 that calls it.
 */
package app.ui

class UnitCallbackTrigger(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() { onClick() }
}
