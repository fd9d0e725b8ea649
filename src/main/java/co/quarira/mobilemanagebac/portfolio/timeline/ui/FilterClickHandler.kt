/*
 * Opens the filter dialog after saving a copy of the current filter state in the view model's
 * resourceFilter.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class FilterClickHandler(
    private val receiver: PortfolioTimelineViewModel
) : () -> Unit {

    override fun invoke() {
        with(receiver) {
            analyticsTracker.logTriggerActionEnum(23)
            // The copy is taken before the dialog is shown, so it keeps the values as they were
            // when the dialog opened.
            resourceFilter = state.filterUiState.copy()
            setState(state.copy(showFilterDialog = true))
        }
    }
}
