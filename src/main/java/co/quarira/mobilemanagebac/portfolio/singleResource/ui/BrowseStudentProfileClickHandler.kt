/*
 * Profile click callback that logs the redirect event, hides the dialog and posts an OpenPageEvent
 * for the student's profile URL.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import analytics.AnalyticsEvent
import viewevents.OpenPageEvent

class BrowseStudentProfileClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : () -> Unit {
    override fun invoke() {
        model.analytics.logEvent(AnalyticsEvent.CLASS_STREAM_REDIRECT_TO_PROFILE)
        model.setDialogVisible(false)
        // A null student posts nothing, and a null URL is sent as an empty string.
        model.student?.let {
            model.postEvent(OpenPageEvent(it.profileUrl.orEmpty()))
        }
    }
}
