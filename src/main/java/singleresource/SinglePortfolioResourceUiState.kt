package singleresource

import app.base.UiState
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState

/**
 * State of the single portfolio resource screen: the audio recording panel, null while it is
 * closed.
 */
data class SinglePortfolioResourceUiState(
    val audioRecordingState: AudioRecordingState? = null,
) : UiState
