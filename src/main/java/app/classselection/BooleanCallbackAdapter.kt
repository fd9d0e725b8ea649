/*
 * Adapts a no-argument callback to a Boolean handler that ignores the checked value.
 */
package app.classselection

class BooleanCallbackAdapter(
    private val callback: () -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        callback()
    }
}
