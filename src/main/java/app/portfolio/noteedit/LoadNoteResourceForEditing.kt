/*
 * Loads a portfolio note for editing and copies its fields into the edit screen state. The request
 * uses the by-student action when the view model has a studentId, and the plain action otherwise,
 * both for the NOTE kind. On success, the privacy level picks which notification options show, and
 * the more-options dialog gets the added date and created text. One setState then writes the body,
 * gradient preset, audio data and loading flag.
 */
package app.portfolio.noteedit

import portfolio.AssetKind
import app.portfolio.data.GetResourceAction
import app.portfolio.data.GetResourceByStudentIdAction
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceUiState
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceViewModel
import org.threeten.bp.LocalDateTime

internal suspend fun EditPortfolioNoteResourceViewModel.loadNoteResourceForEditing(resourceId: Int) {
    val studentId = this.studentId
    val kind = AssetKind.NOTE
    val res = if (studentId != null) {
        executeRequest(GetResourceByStudentIdAction(portfolioResourceRepository, kind, studentId, resourceId))
    } else {
        executeRequest(GetResourceAction(portfolioResourceRepository, kind, resourceId))
    }
    // Only success is handled here, so a failed request leaves the state and the options as they
    // were.
    res.doOnSuccess { resource ->
        // Each of the first three privacy levels shows its own set of options; any other level shows none
        when (resource.privacy.ordinal) {
            0 -> showParentsAndStudentsNotificationOptions()
            1 -> showParentsNotificationOptions()
            2 -> showMoreOptions()
        }
        // A note with no added date falls back to LocalDateTime.now in the configured time zone, so the dialog
        // always holds a date.
        val dateTime = resource.addedDate ?: LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
        // A null createdAt gives null text, which clears any earlier created line in the dialog
        // state.
        val addedText = resource.createdAt?.let {
            "${resourceManager.getString(R.string.created)} ${it.monthAndDayAndTime}"
        }
        val moreOptionsDialogUiState = state.moreOptionsDialogUiState.copy(
            addedDateTime = dateTime,
            createdDateTimeText = addedText
        )
        audioPlayingData = resource.audioDescriptionPlayingData
        val state: EditPortfolioNoteResourceUiState = state
        // Keeps loadingTransparentBackground true while loadProgramJob is still active.
        val isLoadingTransparentBackground = loadProgramJob?.isActive == true
        val noteBody = resource.body.orEmpty()
        val chosenGradientPreset = resource.gradientPreset
        val dialogUiState = moreOptionsDialogUiState
        val audioItem = resource.audioDescriptionPlayingData
        setState(state.copy(loadingTransparentBackground = isLoadingTransparentBackground, audioDescriptionPlayingData = audioItem, moreOptionsDialogUiState = dialogUiState, chosenGradientPreset = chosenGradientPreset, noteBody = noteBody))
    }
}
