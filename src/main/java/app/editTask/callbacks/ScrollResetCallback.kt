package app.editTask.callbacks

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

// Drops the focus from the text fields on a tap
class ScrollResetCallback(
    val focusManager: FocusManager
) : (Offset) -> Unit {
    /**
     * The tap position is ignored; every tap clears the focus.
     */
    override fun invoke(offset: Offset) {
        // false means the focus is cleared without forcing it.
        focusManager.clearFocus(false)
    }
}
