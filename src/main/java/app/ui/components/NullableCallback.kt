/*
 * Non-null callable wrapper that does nothing when onClick is null.
 */
package app.ui.components

class NullableCallback(private val onClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
