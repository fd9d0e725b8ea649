/*
 * Calls the wrapped click lambda if present; null makes invoke do nothing.
 */
package app.ui.components

class NullableClickAction(
    private val onClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
