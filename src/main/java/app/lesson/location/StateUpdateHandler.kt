/*
 * Tap callback that ignores the tap offset and asks the given FocusManager to clear focus without
 * forcing it.
 */
package app.lesson.location

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class StateUpdateHandler(private val loadingTracker: FocusManager) : (Offset) -> Unit {
    override fun invoke(state: Offset) {
        loadingTracker.clearFocus(false)
    }
}
