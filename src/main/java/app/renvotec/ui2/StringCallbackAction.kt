/*
 * Zero-argument action that calls the callback with the stored string.
 */
package app.renvotec.ui2

class StringCallbackAction(
    private val value: String,
    private val callback: (String) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        callback(value)
    }
}
