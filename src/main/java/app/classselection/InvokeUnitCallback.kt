/*
 * Wraps a no-argument callback as a Function0, forwarding each invoke to it.
 */
package app.classselection

class InvokeUnitCallback(
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
