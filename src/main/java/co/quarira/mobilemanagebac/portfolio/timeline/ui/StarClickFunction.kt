/*
 * Flips the starred filter in the view model's UI state and reloads the timeline list, logging an
 * analytics event first.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class StarClickFunction(private val viewModel: PortfolioTimelineViewModel) : () -> Unit {
    override fun invoke(): Unit = with(viewModel) {
        analyticsTracker.logTriggerActionEnum(11)
        setState(
            uiState.copy(
                starredApplied = !uiState.starredApplied
            )
        )
        // The reload runs after setState, once starredApplied has already been flipped.
        loadTimelineResourceList(1)
    }
}
