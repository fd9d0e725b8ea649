package chat.report.viewmodel

import co.quarira.mobilemanagebac.chat.report.viewModel.ReportUiState
import co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

object LoadReportCategories {

    suspend fun run(viewModel: ReportViewModel) {
        viewModel.showLoading()

        // Loading is shown before the request and hidden after every branch, so no early return
        // may be added here.
        when (val result = viewModel.repository.getReportCategories().executeRequest()) {
            is NetworkResult.Failure -> {
                viewModel.sendEvent(ShowError())
            }

            is NetworkResult.Success -> {
                val reportCategories = result.data.items

                if (reportCategories.isNullOrEmpty()) {
                    viewModel.sendEvent(ShowError())
                } else {
                    // Full category objects are kept so the submit step can look up an id by
                    // title.
                    viewModel.chatMembers = reportCategories

                    viewModel.setState(
                        ReportUiState(
                            reportCategories = reportCategories.mapNotNull {
                                it.title
                            }
                        )
                    )
                }
            }
        }

        viewModel.hideLoading()
    }
}
