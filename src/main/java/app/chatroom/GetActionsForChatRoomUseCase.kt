package app.chatroom

import app.chat.repository.ChatRepository
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.login.data.NetworkResult

/**
 * Loads the actions the server offers for one chat room (they come with the room), as rows for the
 * actions dialog; each row carries its [ActionItemResponse] as source.
 */
class GetActionsForChatRoomUseCase(private val chatRepository: ChatRepository) {

    /**
     * The actions come with the room, so this costs one room request. The mapping applies only to
     * the room's data.
     */
    suspend fun fetchActions(roomId: Int): NetworkResult<List<DialogItemEntity<ActionItemResponse>>> =
        chatRepository.getChatRoom(roomId).transformData { room ->
            room.actions.map { DialogItemEntity(title = it.title, iconString = it.icon, source = it) }
        }
}
