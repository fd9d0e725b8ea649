/*
 * Gson-mapped room snapshot wrapped under a room key; Room holds its id, string timestamps, type
 * and status, the member list and the last-read message id. Every field is nullable with a null
 * default, so absent keys stay null.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class RoomInfoMessage(
    @SerializedName("room") val room: Room? = null
) {
    data class Room(
        @SerializedName("updated_at") val updatedAt: String? = null,
        @SerializedName("members") val members: List<Member>? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("id") val id: Int? = null,
        @SerializedName("last_read_message_id") val lastReadMessageId: Long? = null,
        @SerializedName("room_type") val roomType: String? = null,
        @SerializedName("status") val status: String? = null
    ) {
        /**
         * One participant of the room: name, initials and role, flags for active, operator and
         * online state, and photo and profile-popup URLs; userId and id are kept as separate
         * fields.
         */
        data class Member(
            @SerializedName("full_name") val fullName: String? = null,
            @SerializedName("role") val role: String? = null,
            @SerializedName("is_active") val isActive: Boolean? = null,
            @SerializedName("is_operator") val isOperator: Boolean? = null,
            @SerializedName("is_online") val isOnline: Boolean? = null,
            @SerializedName("user_id") val userId: Int? = null,
            @SerializedName("initials") val initials: String? = null,
            @SerializedName("id") val id: Int? = null,
            @SerializedName("photo_url") val photoUrl: String? = null,
            @SerializedName("profile_popup_url") val profilePopupUrl: String? = null
        )
    }
}
