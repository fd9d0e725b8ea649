/*
 * Once a report succeeds, adds its id to the cached room's incident reports (with id -1) and then
 * passes the loaded messages to updateMessages.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.response.GetRoomsResponse

class OnReportSuccessCoroutine(
    private val viewModel: ChatViewModel,
    private val reportId: Long
) {
    suspend operator fun invoke() {
        val data = viewModel.messagesState.value ?: return

        // If chatRoomState is null it stays null, but updateMessages still runs.
        viewModel.chatRoomState = viewModel.chatRoomState?.run {
            copy(hasIncidentReport =
                (this.hasIncidentReport?.toMutableList()
                    ?: mutableListOf())
                    .plus(GetRoomsResponse.IncidentReport(-1, reportId)))
        }

        viewModel.updateMessages(data)
    }
}
