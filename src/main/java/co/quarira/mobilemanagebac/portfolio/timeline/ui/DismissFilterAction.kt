/*
 * Closes the filter dialog without applying it. The filter state falls back to the view model's
 * resourceFilter and keeps the current dialog state only when that is null.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class DismissFilterAction(
    private val viewModel: PortfolioTimelineViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                showFilterDialog = false,
                filterUiState = viewModel.resourceFilter ?: viewModel.state.filterUiState
            )
        )
    }
}
