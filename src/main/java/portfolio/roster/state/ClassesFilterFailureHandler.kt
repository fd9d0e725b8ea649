/*
 * Reports any classes-filter failure by sending the view model an ErrorMessage2 event whose text
 * is the something_went_wrong string from its resource manager, whatever the error is.
 */
package portfolio.roster.state

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel

class ClassesFilterFailureHandler constructor(
    private val viewModel: PortfolioRosterViewModel
) {
    suspend operator fun invoke(error: Throwable) {
        viewModel.sendEvent(
            app.route.ErrorMessage2(
                viewModel.resourceManager.getString(R.string.something_went_wrong)
            )
        )
    }
}
