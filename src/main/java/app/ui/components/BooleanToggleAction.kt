/*
 * Callable that reports the negation of current to onToggle when invoked.
 */
package app.ui.components

class BooleanToggleAction(
    private val current: Boolean,
    private val onToggle: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onToggle(!current)
    }
}
