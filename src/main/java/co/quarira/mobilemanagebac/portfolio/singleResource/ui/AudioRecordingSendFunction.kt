/*
 * Submits the finished recording and returns the recorder state to Idle.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import audio.recording.compose.prepareToSend
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AudioRecordingSendFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : () -> Unit {

    override fun invoke() {
        with(viewModel.audioRecordingHelper) {
            markRecorded()
            // markRecorded runs first; prepareToSend is launched, not awaited, so the state
            // becomes Idle at once while sending may still run.
            applicationScope.launch { prepareToSend() }
            _state.update { AudioRecordingState.Idle }
        }
    }
}
