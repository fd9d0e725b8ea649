/*
 * Fetches portfolio settings for the current program and stores its gradient presets in the edit
 * state, picking a default preset only when loggableId is null. On failure it sends an
 * ErrorMessage2 event with a generic error text.
 */
package app.portfolio.noteedit

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceViewModel

internal suspend fun EditPortfolioNoteResourceViewModel.loadSettings() {
    executeRequest(portfolioResourceRepository.getSettings(programUid.orEmpty()))
        .doOnSuccess { settings ->
            val buttons = settings.gradientPresetList
            val gradientPresetList = buttons ?: emptyList()
            // With no loggableId the first preset is chosen, and a null or empty list chooses
            // null.
            if (loggableId == null) {
                val chosenGradientPreset = buttons?.firstOrNull()
                setState(state.copy(chosenGradientPreset = chosenGradientPreset))
            }
            // This copy reads state after the write above, so the chosen preset is kept.
            setState(
                state.copy(
                    gradientPresetList = gradientPresetList,
                    loadingTransparentBackground = loadNoteJob?.isActive ?: false
                )
            )
        }.doOnError {
            val string = resourceManager.getString(R.string.something_went_wrong)
            sendEvent(ErrorMessage2(string))
        }
}
