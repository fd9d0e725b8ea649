/*
 * Loads report categories, stores them on the view model and publishes their titles, sending
 * ShowError on a failed request or an empty list; the loading flag is set for the whole run.
 */
package chat.report.viewmodel

import co.quarira.mobilemanagebac.chat.report.viewModel.ReportUiState
import co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

object LoadReportCategories {

    suspend fun run(viewModel: ReportViewModel) {
        viewModel.isLoading.value = true

        when (val result = executeRequest { viewModel.repository.chatApi.getIncidentCategories() }) {
            is NetworkResult.Error -> {
                viewModel.sendEvent(ShowError())
            }

            is NetworkResult.Success -> {
                val reportCategories = result.data.items

                if (reportCategories.isNullOrEmpty()) {
                    viewModel.sendEvent(ShowError())
                } else {
                    // OnAddClick later looks up the chosen category by title in this list.
                    viewModel.chatMembers = reportCategories

                    viewModel.setState(
                        ReportUiState(
                            categoryTitles = reportCategories.mapNotNull {
                                it.title
                            }
                        )
                    )
                }
            }
        }

        viewModel.isLoading.value = false
    }
}
