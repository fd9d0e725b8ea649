/*
 * Tells the UI that the recording time limit was reached by sending a single StringPair event
 * built from the title and description strings.
 */
package portfolio.timeline.async

import app.route.StringPair
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

suspend fun PortfolioTimelineViewModel.timeLimitReached() {
    sendEvent(
        StringPair(
            resourceManager.getString(R.string.time_limit_reached),
            resourceManager.getString(R.string.time_limit_reached_recording_description)
        )
    )
}
