/*
 * Collects the view model's searchQueryFlow after passing it through ActionListUtils.toFlow. For
 * each signal, it cancels any running search job and then loads page 1.
 */
package portfolio.roster.state

import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel
import kotlinx.coroutines.flow.FlowCollector
import qw.ActionListUtils

class SearchQueryUpdatesCollector(private val viewModel: PortfolioRosterViewModel) {
    suspend operator fun invoke() {
        // invoke suspends for as long as the collection runs.
        ActionListUtils.toFlow(viewModel.searchQueryFlow).collect(SearchResetCollector(viewModel))
    }

    // Cancels the running search and reloads from the first page
    private class SearchResetCollector(
        private val model: PortfolioRosterViewModel,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // When searchJob is null, nothing is cancelled and only the reload happens.
            model.searchJob?.cancel()
            model.loadPage(1)
        }
    }
}
