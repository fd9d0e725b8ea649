/*
 * Gson request body nesting target user ids under chat_room.
 */
package co.quarira.mobilemanagebac.chat.data.entity.request

import com.google.gson.annotations.SerializedName

data class CreateChatRoomBody(
    @SerializedName("chat_room")
    val chatRoom: ChatRoomRequest
) {

    class ChatRoomRequest(userId: List<Int>) {
        /**
         * Private field; Gson still writes it via reflection.
         */
        @SerializedName("target_user_ids")
        private val targetUserIds: List<Int> = userId
    }
}
