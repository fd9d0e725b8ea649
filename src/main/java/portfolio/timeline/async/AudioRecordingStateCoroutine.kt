/*
 * Forwards recording updates to onRecordingStateChanged only while the timeline state already has
 * a recording state, and otherwise drops them.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

suspend fun PortfolioTimelineViewModel.audioRecordingState(recordingState: AudioRecordingState) {
    if (getState().audioRecordingState != null) {
        onRecordingStateChanged(recordingState)
    }
}
