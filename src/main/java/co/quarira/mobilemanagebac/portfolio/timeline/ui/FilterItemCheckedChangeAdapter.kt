package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.ResourceTypeFilter
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineUiState
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

/**
 * Turns one filter checkbox on or off in the UI state, leaving the other three filters as they
 * were.
 */
internal class FilterItemCheckedChangeAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (Boolean, ResourceTypeFilter) -> Unit {
    override fun invoke(isChecked: Boolean, filterItem: ResourceTypeFilter) {
        // The cast throws if the state is not a PortfolioTimelineUiState.
        val state = viewModel.state as PortfolioTimelineUiState
        val updatedFilterState = when (filterItem) {
            ResourceTypeFilter.RESOURCES -> state.filterUiState.copy(resourceTypeSelected = isChecked)
            ResourceTypeFilter.REFLECTIONS -> state.filterUiState.copy(reflectionsTypeSelected = isChecked)
            ResourceTypeFilter.ORAL -> state.filterUiState.copy(oralSubmissionsSelected = isChecked)
            ResourceTypeFilter.EVENTS -> state.filterUiState.copy(eventSubmissionsSelected = isChecked)
        }
        // The whole state is replaced by a copy, so other state fields keep their values.
        viewModel.setState(state.copy(filterUiState = updatedFilterState))
    }
}
