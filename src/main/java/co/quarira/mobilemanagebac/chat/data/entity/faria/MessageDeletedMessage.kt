package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so a payload missing room or message still maps, with nulls in it.
 */
data class MessageDeletedMessage(
    @c_2("room_id") val roomId: Int? = null,
    @c_2("message") val message: Message? = null
) {
    data class Message(
        @c_2("id") val id: Long? = null
    )
}
