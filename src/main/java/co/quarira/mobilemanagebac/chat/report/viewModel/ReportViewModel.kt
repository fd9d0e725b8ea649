/*
 * Backs the report screen: it reads the chat room and message ids from saved state and keeps the
 * user's reason and details in mutable fields. Category loading and the add action are handed to
 * LoadReportCategories and OnAddClick, each launched in viewModelScope with this view model.
 * showLoading and hideLoading switch the inherited isLoading flag.
 */
package co.quarira.mobilemanagebac.chat.report.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import chat.report.viewmodel.LoadReportCategories
import chat.report.viewmodel.OnAddClick
import app.chat.repository.ChatRepository
import app.ui2.ResourceHelper
import app.upload3.IncidentCategoriesResponse
import kotlinx.coroutines.launch

class ReportViewModel(
    val repository: ChatRepository,
    val resourceManager: ResourceHelper,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ReportUiState>(ReportUiState()) {

    // -1 stands for a missing chat room id
    val chatRoomId = savedStateHandle.get<Int>("ARG_CHAT_ROOM_ID")
        .takeIf { it != -1 }

    /**
     * Null when the argument is absent; unlike chatRoomId, no sentinel value is filtered out.
     */
    val messageId = savedStateHandle.get<Long>("ARG_MESSAGE_ID")

    var chatMembers = listOf<IncidentCategoriesResponse.Item>()
    var reportReason: String = ""
    var reportDetails: String = ""

    /**
     * Category loading starts at construction; initialize() launches the same loader again, so
     * calling it afterwards runs the load a second time.
     */
    init {
        viewModelScope.launch { LoadReportCategories.run(this@ReportViewModel) }
    }

    override fun initialize() {
        viewModelScope.launch { LoadReportCategories.run(this@ReportViewModel) }
    }

    fun onAddClick() {
        viewModelScope.launch { OnAddClick.run(this@ReportViewModel) }
    }

    fun showLoading() {
        isLoading.value = true
    }

    fun hideLoading() {
        isLoading.value = false
    }
}
