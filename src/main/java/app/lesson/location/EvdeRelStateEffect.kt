/*
 * Installs a tap detector on the pointer scope so that every tap clears focus through
 * StateUpdateHandler. It suspends while detection runs.
 */
package app.lesson.location

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun EvdeRelStateEffect(scope: PointerInputScope, loadingTracker: FocusManager) {
    scope.detectTapGestures(onTap = StateUpdateHandler(loadingTracker))
}
