package co.quarira.mobilemanagebac.chat.data.entity.response

import android.os.Parcelable
import chat2.ChatRoom.RoomStatus
import chat2.ChatRoom.RoomType
import co.quarira.mobilemanagebac.chat.data.entity.faria.LastMessage
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null so that absent keys in the response deserialize without failing.
 */
data class GetRoomsResponse(
    @c_2("items")
    val rooms: List<Room>? = null
) {
    /**
     * Parcelable, unlike its siblings, so incident reports can be passed on their own through a
     * Bundle.
     */
    @Parcelize
    data class IncidentReport(
        @c_2("id")
        val id: Int? = null,
        @c_2("message_id")
        val messageId: Long? = null,
    ) : Parcelable

    /**
     * All fields are nullable, so callers must default missing counts, flags and lists themselves.
     */
    data class Room(
        @c_2("gid")
        val gid: String? = null,
        @c_2("updated_at")
        val updatedAt: String? = null,
        @c_2("pinned_at")
        val pinnedAt: String? = null,
        @c_2("members")
        val members: List<GetUsersResponse.Member>? = null,
        @c_2("id")
        val id: Int? = null,
        @c_2("title")
        val title: String? = null,
        @c_2("muted")
        val muted: Boolean? = null,
        @c_2("status")
        val status: RoomStatus? = null,
        @c_2("incident_reports")
        val incidentReports: List<IncidentReport>? = null,
        @c_2("room_type")
        val roomType: RoomType? = null,
        @c_2("owner_type")
        val ownerType: String? = null,
        @c_2("owner")
        val owner: Owner? = null,
        @c_2("push_preference")
        val pushPreference: String? = null,
        @c_2("last_message")
        val lastMessage: LastMessage? = null,
        @c_2("unread_count")
        val unreadCount: Int? = null,
        @c_2("show_unread_count")
        val showUnreadCount: Boolean? = null,
        @c_2("has_unread")
        val hasUnread: Boolean? = null,
        @c_2("muted_user_ids")
        val mutedUserIds: List<Long>? = null,
        @c_2("actions")
        val actions: List<ActionItemResponse>? = null
    )

    /**
     * Owner details are nullable too; name and icon may be missing.
     */
    data class Owner(
        @c_2("id")
        val id: Int? = null,
        @c_2("name")
        val name: String? = null,
        @c_2("icon")
        val icon: String? = null
    )
}
