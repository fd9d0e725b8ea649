/*
 * Maps a checkbox change for one item type in the timeline filter onto the matching flag in
 * filterUiState, then publishes a copy of the whole state through the view model.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import portfolio.ApiItemType
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineUiState
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class FilterItemCheckedChangeAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (Boolean, ApiItemType) -> Unit {
    override fun invoke(isChecked: Boolean, filterItem: ApiItemType) {
        val state = viewModel.state
        // The when is an expression with no else branch, so it must cover every ApiItemType value;
        // a new value will not compile until it is given its own flag here.
        val updatedFilterState = when (filterItem) {
            ApiItemType.RESOURCE -> state.filterUiState.copy(resourceTypeSelected = isChecked)
            ApiItemType.REFLECTION -> state.filterUiState.copy(reflectionsTypeSelected = isChecked)
            ApiItemType.ORAL_SUBMISSION -> state.filterUiState.copy(oralSubmissionsSelected = isChecked)
            ApiItemType.EVENT_SUBMISSION -> state.filterUiState.copy(eventSubmissionsSelected = isChecked)
        }
        viewModel.setState(state.copy(filterUiState = updatedFilterState))
    }
}
