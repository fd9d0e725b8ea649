/*
 * Forwards every list scroll position, null included, unchanged to the view model's
 * pagination.onScrolled.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class ListScrollHandler(
    private val receiver: PortfolioTimelineViewModel,
) : (Int?) -> Unit {

    override fun invoke(position: Int?) {
        receiver.pagination.onScrolled(position)
    }
}
