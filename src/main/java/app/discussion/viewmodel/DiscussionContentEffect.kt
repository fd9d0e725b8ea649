/*
 * Waits for taps in the pointer input scope and clears focus on each one, suspending while gesture
 * detection runs.
 */
package app.discussion.viewmodel

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.discussionContentEffect(focusManager: FocusManager) {
    detectTapGestures(onTap = {
        focusManager.clearFocus(false)
    })
}
