/*
 * Suspending action that creates a chat room for memberIds through the chat API and maps the
 * response body; a null body throws IllegalStateException.
 */
package app.chat.repository

import co.quarira.mobilemanagebac.chat.data.entity.request.CreateChatRoomBody

class CreateChatRoomContinuation(val repository: ChatRepository, val memberIds: List<Int>) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val body = CreateChatRoomBody(CreateChatRoomBody.ChatRoomRequest(memberIds))
        val room = repository.chatApi.createRoom(body).body()
        checkNotNull(room) { "Created chat room is null" }
        return repository.roomMapper.toChatRoom(room)
    }
}
