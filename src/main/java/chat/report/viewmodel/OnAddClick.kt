/*
 * Submits a report for the current message: it matches the chosen reason to a loaded category by
 * title, sends the trimmed details with that category's id, and reports success or a generic error
 * as UI events.
 */
package chat.report.viewmodel

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

object OnAddClick {

    suspend fun run(viewModel: ReportViewModel) {
        val foundCategory = viewModel.chatMembers.firstOrNull {
            it.title == viewModel.reportReason
        }

        if (foundCategory == null) {
            viewModel.sendEvent(ShowMissingCategory())
            return
        }

        val details = viewModel.reportDetails.trim()

        // Without a message id, nothing is sent and no event fires.
        viewModel.messageId?.let {
            viewModel.showLoading()

            val result = viewModel.repository
                .sendReport(
                    roomId = viewModel.chatRoomId,
                    messageId = it,
                    categoryId = foundCategory.id,
                    details = details
                )
                .executeRequest()

            viewModel.hideLoading()
            if (result is NetworkResult.Success) {
                // The event carries the message id, not an id returned by the request.
                viewModel.sendEvent(ReportSubmitted(it))
            } else {
                viewModel.sendEvent(
                    ErrorMessage(
                        viewModel.resourceManager.getString(R.string.something_went_wrong)
                    )
                )
            }
        }
    }
}
