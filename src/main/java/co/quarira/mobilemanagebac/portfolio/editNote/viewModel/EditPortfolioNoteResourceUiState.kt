/*
 * Holds the state for the screen that adds or edits a portfolio note: title, user name, loading
 * flags, note text, gradient choice, options dialog state, recording status and the attached audio
 * track. Each change makes a new copy of this state.
 */
package co.quarira.mobilemanagebac.portfolio.editNote.viewModel

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.portfolio.data.model.GradientPreset
import app.portfolio.editNote.MoreOptionsDialogUiState
import app.audio.AudioPlayingState
import portfolio.base.PortfolioResourceState

/**
 * The defaults describe the screen on first show: loading is on, no gradient is chosen and
 * recording is idle.
 */
data class EditPortfolioNoteResourceUiState(
    val toolbarTitle: String = "",
    val userName: String = "",
    val loading: Boolean = true,
    val loadingTransparentBackground: Boolean = false,
    val doneButtonEnabled: Boolean = false,
    val noteBody: String = "",
    val chosenGradientPreset: GradientPreset? = null,
    val gradientPresetList: List<GradientPreset> = listOf(),
    val showMoreOptionsDialog: Boolean = false,
    val moreOptionsDialogUiState: MoreOptionsDialogUiState = MoreOptionsDialogUiState(),
    val audioRecordingState: AudioRecordingState = AudioRecordingState.Idle,
    val audioDescriptionPlayingData: AudioPlayingState? = null,
) : PortfolioResourceState() {

    /**
     * Passes the attached audio track to the base state as its audio item. When that track is
     * cleared, the base state sees null too.
     */
    override val audioItem: AudioPlayingState? get() = audioDescriptionPlayingData
}
