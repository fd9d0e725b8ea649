/*
 * Turns a classes-filter failure into an ErrorMessage2 event that carries the caller's message
 * text, and sends it through the view model.
 */
package portfolio.roster.state

import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel

class ClassesFilterErrorMapper constructor(
    private val viewModel: PortfolioRosterViewModel
) {
    suspend operator fun invoke(error: Throwable, message: String) {
        viewModel.sendEvent(app.route.ErrorMessage2(message))
    }
}
