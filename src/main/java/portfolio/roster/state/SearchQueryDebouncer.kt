/*
 * Signals a search change by emitting Unit into the view model's searchQueryFlow, which
 * SearchQueryUpdatesCollector listens to.
 */
package portfolio.roster.state

import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel

class SearchQueryDebouncer(private val viewModel: PortfolioRosterViewModel) {
    suspend operator fun invoke() {
        viewModel.searchQueryFlow.emit(Unit)
    }
}
