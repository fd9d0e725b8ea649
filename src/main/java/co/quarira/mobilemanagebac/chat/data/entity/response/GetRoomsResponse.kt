/*
 * Gson response model for a list of chat rooms, read from the items array. Each Room carries its
 * members, owner, last message, unread state, incident reports and actions. Every field is
 * nullable, so a key missing from the JSON leaves that field null. Only IncidentReport is
 * Parcelable, so it alone can be put into a Bundle or Intent.
 */
package co.quarira.mobilemanagebac.chat.data.entity.response

import android.os.Parcelable
import chat2.ChatRoom.RoomStatus
import chat2.ChatRoom.RoomType
import co.quarira.mobilemanagebac.chat.data.entity.faria.LastMessage
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

data class GetRoomsResponse(
    @SerializedName("items")
    val rooms: List<Room>? = null
) {
    /**
     * Parcelize generates writeToParcel and CREATOR from the two constructor properties; messageId
     * is a Long while id is an Int.
     */
    @Parcelize
    data class IncidentReport(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("message_id")
        val messageId: Long? = null,
    ) : Parcelable

    /**
     * status and roomType map to enums, so a value Gson cannot match to a constant deserializes to
     * null. Timestamps such as updatedAt and pinnedAt stay raw strings.
     */
    data class Room(
        @SerializedName("gid")
        val gid: String? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        @SerializedName("pinned_at")
        val pinnedAt: String? = null,
        @SerializedName("members")
        val members: List<GetUsersResponse.Member>? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("muted")
        val muted: Boolean? = null,
        @SerializedName("status")
        val status: RoomStatus? = null,
        @SerializedName("incident_reports")
        val incidentReports: List<IncidentReport>? = null,
        @SerializedName("room_type")
        val roomType: RoomType? = null,
        @SerializedName("owner_type")
        val ownerType: String? = null,
        @SerializedName("owner")
        val owner: Owner? = null,
        @SerializedName("push_preference")
        val pushPreference: String? = null,
        @SerializedName("last_message")
        val lastMessage: LastMessage? = null,
        @SerializedName("unread_count")
        val unreadCount: Int? = null,
        @SerializedName("show_unread_count")
        val showUnreadCount: Boolean? = null,
        @SerializedName("has_unread")
        val hasUnread: Boolean? = null,
        @SerializedName("muted_user_ids")
        val mutedUserIds: List<Long>? = null,
        @SerializedName("actions")
        val actions: List<ActionItemResponse>? = null
    )

    /**
     * Owner details come from the owner object; ownerType is a separate string on Room.
     */
    data class Owner(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("icon")
        val icon: String? = null
    )
}
