/*
 * Applies the filter dialog's current choices. It records whether any filter is active, reloads
 * the timeline list from page 1, and then closes the dialog, all on the same view model.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class ApplyFilterAction(
    private val viewModel: PortfolioTimelineViewModel,
) : () -> Unit {

    override fun invoke() {
        with(viewModel.state.filterUiState) {
            // The clear button is shown while any type filter or the date filter is active
            val resourceIsChanged =
                resourceTypeSelected
                    || reflectionsTypeSelected
                    || oralSubmissionsSelected
                    || eventSubmissionsSelected
                    || datesEnabled

            viewModel.setState(
                viewModel.state.copy(
                    filterApplied = resourceIsChanged
                )
            )

            // Loading restarts at page 1 under the new filter state.
            viewModel.loadTimelineResourceList(1)

            // Each setState copies the state as read at that moment, so this flag is set on
            // whatever state holds once the reload call returns.
            viewModel.setState(
                viewModel.state.copy(
                    showFilterDialog = false
                )
            )
        }
    }
}
