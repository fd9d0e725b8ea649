/*
 * Turns the date-filter switch into a state update: each call copies the view model's current
 * state with only datesEnabled replaced, then pushes the copy back through setState.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineUiState
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class EnableDateFilterAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        val currentState = viewModel.state
        viewModel.setState(currentState.copy(filterUiState = currentState.filterUiState.copy(datesEnabled = isChecked)))
    }
}
