package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

private class StarClickFunction(private val viewModel: PortfolioTimelineViewModel) : () -> Unit {
    override fun invoke(): Unit = with(viewModel) {
        analyticsTracker.trackEvent(11)
        setState(
            uiState.copy(
                isStarredApplied = !uiState.isStarredApplied
            )
        )
        // Reloads from page 1 because the starred filter changes which resources the list holds.
        loadTimelineResourceList(1)
    }
}
