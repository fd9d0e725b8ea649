/*
 * Resets the timeline filter. It closes the dialog, clears the applied flag and replaces the
 * filter state with a new one that DateFilterFactory builds from the time zone configuration
 * manager, then reloads from page 1.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class ClearFilterAction(
    private val viewModel: PortfolioTimelineViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                showFilterDialog = false,
                filterApplied = false,
                filterUiState =
                    PortfolioTimelineViewModel.DateFilterFactory.create(viewModel.timeZoneConfigurationManager)
            )
        )
        viewModel.loadTimelineResourceList(1)
    }
}
