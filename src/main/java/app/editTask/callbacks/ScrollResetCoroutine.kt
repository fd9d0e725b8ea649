/*
 * Used inside pointerInput: detectTapGestures suspends while the block is active and clears focus
 * on each tap, through ScrollResetCallback.
 */
package app.editTask.callbacks

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

class ScrollResetCoroutine(val focusManager: FocusManager) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = ScrollResetCallback(focusManager))
    }
}
