/*
 * Click wrapper that clears focus before running the wrapped action.
 */
package app.chat.ui

import androidx.compose.ui.focus.FocusManager

class DismissThenInvoke(
    private val focusManager: FocusManager,
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Passing false lets a component that has captured focus keep it.
        focusManager.clearFocus(false)
        onConfirm()
    }
}
