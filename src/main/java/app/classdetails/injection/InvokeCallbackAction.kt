/*
 * Wraps a callback as a Function0 whose invoke runs it once.
 */
package app.classdetails.injection

class InvokeCallbackAction(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}
