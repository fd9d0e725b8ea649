/*
 * Places the measured content during layout at x 0, with a vertical position that depends on the
 * audio recording state.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class PlaceRecordingIndicator(
    private val chatState: ChatUiState,
    private val indicatorOffset: Int,
    private val placeable: Placeable
) : Function1<PlacementScope, Unit> {
    override fun invoke(placeableScope: PlacementScope) {
        // Idle keeps the content at the top. Any other state moves it down by half the extra
        // height reserved in RecordingIndicatorMeasure; for example, an offset of 300 px puts it
        // at y 150.
        val placeableY = if (chatState.audioRecordingState == AudioRecordingState.Idle) 0 else indicatorOffset / 2
        with(placeableScope) {
            placeable.placeRelative(0, placeableY)
        }
    }
}
