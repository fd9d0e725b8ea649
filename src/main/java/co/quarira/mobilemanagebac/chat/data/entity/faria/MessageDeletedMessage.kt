/*
 * Gson-mapped notice that a message was removed, naming the room and carrying only the deleted
 * message's id.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class MessageDeletedMessage(
    @SerializedName("room_id") val roomId: Int? = null,
    @SerializedName("message") val message: Message? = null
) {
    data class Message(
        @SerializedName("id") val id: Long? = null
    )
}
