/*
 * Gson maps a chat push payload onto these fields using the snake_case keys in the annotations.
 * All fields are nullable with null defaults, so keys missing from the JSON stay null.
 */
package co.quarira.mobilemanagebac.chat.data.entity

import com.google.gson.annotations.SerializedName

data class ChatPush(
    @SerializedName("chat_room_type")
    var chatRoomType: String? = null,
    @SerializedName("push_id")
    var pushId: String? = null,
    @SerializedName("chat_room_id")
    var chatRoomId: String? = null,
    @SerializedName("chat_room_name")
    var chatRoomName: String? = null,
    @SerializedName("chat_room_url")
    var chatRoomUrl: String? = null,
    @SerializedName("sender")
    var sender: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
) {
    /**
     * The outer sender field is a String, so parsing a ChatPush never fills this class; it maps
     * its own JSON object instead.
     */
    data class Sender(
        @SerializedName("photo_url")
        var photoUrl: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("initials")
        var initials: String? = null
    )
}
