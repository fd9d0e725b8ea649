/*
 * Adapts a no-argument callback to a Boolean listener, ignoring the Boolean.
 */
package app.ui

class BooleanCallbackInvoker(
    private val onClick: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) { onClick() }
}
