package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every level is nullable with null defaults, so a partial room payload still maps.
 */
data class RoomInfoMessage(
    @c_2("room") val room: Room? = null
) {
    /**
     * The timestamps stay strings here, unlike the Long createdAt in LastMessage.
     */
    data class Room(
        @c_2("updated_at") val updatedAt: String? = null,
        @c_2("members") val members: List<Member>? = null,
        @c_2("created_at") val createdAt: String? = null,
        @c_2("id") val id: Int? = null,
        @c_2("last_read_message_id") val lastReadMessageId: Long? = null,
        @c_2("room_type") val roomType: String? = null,
        @c_2("status") val status: String? = null
    ) {
        /**
         * Member id and userId are separate fields; the code here does not show how they relate.
         */
        data class Member(
            @c_2("full_name") val fullName: String? = null,
            @c_2("role") val role: String? = null,
            @c_2("is_active") val isActive: Boolean? = null,
            @c_2("is_operator") val isOperator: Boolean? = null,
            @c_2("is_online") val isOnline: Boolean? = null,
            @c_2("user_id") val userId: Int? = null,
            @c_2("initials") val initials: String? = null,
            @c_2("id") val id: Int? = null,
            @c_2("photo_url") val photoUrl: String? = null,
            @c_2("profile_popup_url") val profilePopupUrl: String? = null
        )
    }
}
