/*
 * Reports a press of the navigation button by sending an Empty event to the view model; no state
 * is changed.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.Empty

internal class NavigationButtonClickAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendEvent(event = Empty())
    }
}
