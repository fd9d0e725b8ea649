/*
 * Calls onToggle with the opposite of the captured enabled value, so every call sends that same
 * value.
 */
package app.ui.components

class NegatedToggleAction(
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onToggle(!enabled)
    }
}
