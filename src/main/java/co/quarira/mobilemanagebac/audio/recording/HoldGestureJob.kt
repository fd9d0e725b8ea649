package co.quarira.mobilemanagebac.audio.recording

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

/**
 * Gesture-tracking coroutine started from AudioRecordingHoldComponent.
 * Handles long-press detection and pointer tracking for the record button.
 *
 * A long press notifies the callbacks; on release the last pointer position
 * decides between finish, finish-and-send and cancel.
 */
internal class HoldGestureJob(
    private val callbacks: AudioRecordingHoldCallbacks,
    private val pointerPosition: MutableState<Offset>,
) {
    /**
     * Suspends inside the pointer input scope until the gesture detection ends.
     */
    suspend fun run(scope: PointerInputScope) {
        // Long press detected
        val onOffset: (Offset) -> Unit = { offset ->
            pointerPosition.value = offset
            callbacks.onRecordButtonLongClick()
        }

        // Decides finish / finishAndSend / cancel on release based on pointer position
        val onRelease: () -> Unit = {
            val cancelZone = with(scope) { 89.dp.roundToPx() }
            val position = pointerPosition.value
            when {
                // Release at or below the top edge and not left of the start edge finishes without
                // sending.
                position.x >= 0f && position.y >= 0f -> callbacks.onRecordingFinish()
                // Release above the top edge but within 89 dp of it finishes and sends. Anything
                // further up, or left of the start edge, cancels.
                position.x >= 0f && position.y < 0f && position.y > -cancelZone -> callbacks.onRecordingFinishAndSend()
                else -> callbacks.onRecordingCancel()
            }
        }

        // Gesture cancelled → plain finish
        val onTap: () -> Unit = { callbacks.onRecordingFinish() }

        // Updates the pointer position as the pointer moves
        val onPressStart: (PointerInputChange, Offset) -> Unit = { change, _ ->
            pointerPosition.value = change.position
        }

        // Drag callbacks fire only after a long press, so short taps never start a recording.
        scope.detectDragGesturesAfterLongPress(
            onDragStart = onOffset,
            onDragEnd = onRelease,
            onDragCancel = onTap,
            onDrag = onPressStart,
        )
    }
}
