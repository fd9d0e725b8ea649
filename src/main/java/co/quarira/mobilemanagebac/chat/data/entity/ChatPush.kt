package co.quarira.mobilemanagebac.chat.data.entity

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Push payload keyed by snake_case JSON names; every field is nullable, so absent keys leave null.
 */
data class ChatPush(
    @JsonFieldName("chat_room_type")
    var chatRoomType: String? = null,
    @JsonFieldName("push_id")
    var pushId: String? = null,
    @JsonFieldName("chat_room_id")
    var chatRoomId: String? = null,
    @JsonFieldName("chat_room_name")
    var chatRoomName: String? = null,
    @JsonFieldName("chat_room_url")
    var chatRoomUrl: String? = null,
    @JsonFieldName("sender")
    var sender: String? = null,
    @JsonFieldName("created_at")
    var createdAt: String? = null,
) {
    /**
     * Sender fields mapped by JSON name; sender above is a plain String, not this type.
     */
    data class Sender(
        @JsonFieldName("photo_url")
        var photoUrl: String? = null,
        @JsonFieldName("name")
        var name: String? = null,
        @JsonFieldName("id")
        var id: String? = null,
        @JsonFieldName("initials")
        var initials: String? = null
    )
}
