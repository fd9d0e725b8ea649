package app.editevent.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Runs on the receiver scope and clears the focus of the given focus manager on every tap.
 */
private suspend fun PointerInputScope.EventScreenEffect(sheetState: FocusManager) {
    detectTapGestures {
        sheetState.clearFocus(false)
    }
}
