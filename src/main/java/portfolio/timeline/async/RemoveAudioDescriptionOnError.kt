/*
 * Reports a failed audio-description removal to the user as a generic error message event.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.ErrorMessage

/**
 * Handle on error logic from [RemoveAudioDescriptionJob]
 */
internal inline suspend fun PortfolioTimelineViewModel.RemoveAudioDescriptionOnError() {
    sendEvent(ErrorMessage(resourceManager.getString(R.string.something_went_wrong)))
}
