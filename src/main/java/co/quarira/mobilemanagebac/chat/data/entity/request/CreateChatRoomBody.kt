package co.quarira.mobilemanagebac.chat.data.entity.request

import com.google.gson.annotations.SerializedName as c_2

data class CreateChatRoomBody(
    @c_2("chat_room")
    val chatRoom: ChatRoomRequest
) {

    /**
     * The constructor parameter is only copied into a private field, so the serialized key stays
     * target_user_ids while callers pass userId.
     */
    class ChatRoomRequest(userId: List<Int>) {
        @c_2("target_user_ids")
        private val targetUserIds: List<Int> = userId
    }
}
