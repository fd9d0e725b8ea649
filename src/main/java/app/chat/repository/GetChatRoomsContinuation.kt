/*
 * Suspending action that loads chat rooms, maps each one, stores the list through cacheChatRooms
 * and returns it.
 */
package app.chat.repository

class GetChatRoomsContinuation(val repository: ChatRepository, val archived: Boolean) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // An archived request sends filter[archived]=true, any other request sends
        // filter[all]=true, and exclude_members=true is sent in both cases.
        val params = buildMap<String, String> {
            if (archived) {
                put("filter[archived]", "true")
            } else {
                put("filter[all]", "true")
            }
            put("exclude_members", "true")
        }
        val response = repository.chatApi.getRooms(params)
        val roomMapper = repository.roomMapper
        // A null rooms field becomes an empty list, which is still cached.
        val rooms = response.rooms?.map { roomMapper.toChatRoom(it) } ?: emptyList()
        repository.cacheChatRooms(rooms)
        return rooms
    }
}
