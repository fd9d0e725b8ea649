/*
 * Measures the chat content for a custom layout and lets it grow taller while audio is recording.
 * When the state is not Idle, the child's max height rises by 89 dp converted to pixels. The
 * layout takes the child's measured size, and PlaceRecordingIndicator moves the child down by half
 * of that extra amount.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.MeasureResult

class RecordingIndicatorMeasure(private val chatState: ChatUiState) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // For example, at density 2 this is 178 px, so the child may measure up to 178 px taller
        // and is then placed 89 px lower.
        val indicatorOffset = measureScope.run { 89.dp.roundToPx() }
        // Extra height is reserved for the recording indicator unless recording is idle
        val placeable = measurable.measure(
            constraints.copy(
                maxHeight = if (chatState.audioRecordingState == AudioRecordingState.Idle) constraints.maxHeight else constraints.maxHeight + indicatorOffset
            )
        )
        return measureScope.layout(placeable.width, placeable.height, emptyMap(), PlaceRecordingIndicator(chatState, indicatorOffset, placeable))
    }
}
