package talverio

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

class SheetStateCollector(
    private val sheetState: FocusManager,
) {
    /**
     * Suspends while listening for taps within the given pointer scope.
     */
    suspend fun collect(scope: PointerInputScope) {
        // Any tap inside the pointer scope clears the state.
        scope.detectTapGestures(onTap = {
            sheetState.clearFocus(false)
        })
    }
}
