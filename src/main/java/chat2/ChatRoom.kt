package chat2

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.chat.data.entity.response.GetRoomsResponse
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import org.threeten.bp.LocalDateTime
import owner.OwnerType
import com.google.gson.annotations.SerializedName

/**
 * A chat room as the app uses it, built from the rooms response by ChatRoomMapper; members leaves
 * out the current user, who is kept in userMember.
 */
data class ChatRoom(
    val id: Int,
    val title: String,
    val status: RoomStatus,
    val gid: String?,
    val updatedAtDateTimeValue: LocalDateTime,
    val updatedAtTimeUIFormat: String,
    val pinnedAt: LocalDateTime?,
    val members: List<ChatMember>,
    val dmPartnerMember: ChatMember?,
    val userMember: ChatMember?,
    val hasUnreadMessage: Boolean,
    val isDmPartnerMemberBanned: Boolean,
    val banDate: LocalDateTime?,
    val bannedBy: String?,
    val newMessage: ChatMessage?,
    val unreadMessagesCount: Int?,
    val hasIncidentReport: List<GetRoomsResponse.IncidentReport>?,
    val roomType: RoomType,
    val roomTypePLR: OwnerType,
    val ownerIcon: String?,
    val ownerIconUrl: String?,
    val pushPreference: PushPreference,
    val mutedUserIds: List<Long>,
    val actions: List<ActionItemResponse>,
) {
    /**
     * roomId, currentUser and updatedAt only read existing fields and hold no state of their own.
     */
    val roomId: Int get() = id

    /** The other members of the room. */
    val participants: List<ChatMember> get() = members

    val currentUser: ChatMember? get() = userMember

    val updatedAt: LocalDateTime get() = updatedAtDateTimeValue

    /** The owner type as a number: 1 for a class, 2 for a group, 3 for a user. */
    val ownerType: Int get() = roomTypePLR.ordinal + 1

    /** Room status as the server sends it in "status". */
    enum class RoomStatus {
        /**
         * Gson matches these strings exactly, and a status not listed here reads as null.
         * ownerType above depends on OwnerType's entry order.
         */
        @SerializedName("active")
        ACTIVE,
        @SerializedName("inactive")
        INACTIVE,
        @SerializedName("archived")
        ARCHIVED,
        @SerializedName("read_only")
        READ_ONLY
    }

    /** Room kind as the server sends it in "room_type". */
    enum class RoomType {
        /**
         * These strings must match the server's room_type values exactly; with Gson, an unlisted
         * value reads as null.
         */
        @SerializedName("one_to_one")
        ONE_TO_ONE,
        @SerializedName("multi_user")
        MULTI_USER,
        @SerializedName("for_group")
        FOR_GROUP
    }
}
