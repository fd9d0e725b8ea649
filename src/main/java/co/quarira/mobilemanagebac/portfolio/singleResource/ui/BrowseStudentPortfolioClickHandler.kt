/*
 * Portfolio click callback that logs the redirect event, hides the dialog, then posts a
 * StudentPortfolioEvent for the selected student.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import portfolioevents.StudentPortfolioEvent
import analytics.AnalyticsEvent

class BrowseStudentPortfolioClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : () -> Unit {
    override fun invoke() {
        model.analytics.logEvent(AnalyticsEvent.CLASS_STREAM_REDIRECT_TO_PORTFOLIO)
        model.setDialogVisible(false)
        // A null student skips the event; a null id becomes 0 and a null title an empty string.
        model.student?.let {
            model.postEvent(
                StudentPortfolioEvent(
                    it.id ?: 0,
                    it.name,
                    model.portfolioTitle().orEmpty()
                )
            )
        }
    }
}
