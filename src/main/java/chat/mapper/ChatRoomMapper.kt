/*
 * Turns an API chat room into the app's ChatRoom model. toChatRoom parses the room's dates with
 * the injected parser and maps each member through ChatMemberMapper. It renders the last message
 * with a Markwon instance that the mapper builds once. It reads the current user's id from secure
 * prefs to separate that user from the other members. Missing API fields fall back to fixed
 * defaults.
 */
package chat.mapper

import android.content.Context
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.chat.data.entity.response.GetRoomsResponse
import app.ui2.TimeZoneParser
import app.ui2.DateFormats
import chat2.ChatRoom
import chat2.PushPreference
import owner.OwnerType
import secure.prefs.SecurePrefs
import io.noties.markwon.Markwon
import org.threeten.bp.LocalDateTime

class ChatRoomMapper(
    context: Context,
    private val mbSharedPreferences: SecurePrefs,
    private val localDateTimeParser: TimeZoneParser,

) {
    /**
     * Created once per mapper and reused for the last message of each mapped room.
     */
    private val markdown = Markwon.create(context)


    fun toChatRoom(apiEntity: GetRoomsResponse.Room): ChatRoom {
        val updatedAtDateTimeValue = localDateTimeParser.parseDateTime(apiEntity.updatedAt)

        // This is a mutable copy so the current user can be removed below; a room with no members
        // list gives an empty list.
        val members = (apiEntity.members
            ?.map { memberResponse ->
                ChatMemberMapper.toChatMember(memberResponse, localDateTimeParser)
            } ?: emptyList()).toMutableList()
        val newMessage = apiEntity.lastMessage?.toChatMessage(markdown)

        val currentUserId = mbSharedPreferences.getInt("user_id", -1)
        // If several members match, firstOrNull takes the first one.
        val myMember = members.firstOrNull { it.id == currentUserId }
        // The direct-chat partner is the member whose full name equals the room title. This lookup
        // runs before the current user is removed, so it can return that user if the names match.
        val dmPartnerMember = members.firstOrNull { it.fullName == apiEntity.title }

        // The unread count is only kept when the room reports it should be shown
        val showUnreadCount = apiEntity.showUnreadCount ?: false

        // The current user is not listed among the room's members
        members.remove(myMember)

        // A missing update time becomes LocalDateTime.MIN, which is both stored and formatted for
        // display. An unknown ownerType falls back to the last OwnerType constant, and an unknown
        // pushPreference falls back to ALL.
        return ChatRoom(
            id = apiEntity.id ?: 0,
            title = apiEntity.title.orEmpty(),
            status = apiEntity.status ?: ChatRoom.RoomStatus.INACTIVE,
            gid = apiEntity.gid,
            updatedAtDateTimeValue = updatedAtDateTimeValue ?: LocalDateTime.MIN,
            updatedAtTimeUIFormat = DateFormats.uiDateMmmDdYyyy.format(updatedAtDateTimeValue ?: LocalDateTime.MIN),
            pinnedAt = localDateTimeParser.parseDateTime(apiEntity.pinnedAt),

            members = members,
            dmPartnerMember = dmPartnerMember,
            userMember = myMember,
            hasUnreadMessage = apiEntity.hasUnread ?: false,
            isDmPartnerMemberBanned = when (apiEntity.roomType ?: ChatRoom.RoomType.ONE_TO_ONE) {
                // Ban details come from the matched partner only in ONE_TO_ONE rooms, which is
                // also the type used when roomType is missing; other room types give false or
                // null.
                ChatRoom.RoomType.ONE_TO_ONE -> dmPartnerMember?.banned ?: false
                ChatRoom.RoomType.FOR_GROUP,
                ChatRoom.RoomType.MULTI_USER-> false
            },
            banDate = when (apiEntity.roomType ?: ChatRoom.RoomType.ONE_TO_ONE) {
                ChatRoom.RoomType.ONE_TO_ONE -> dmPartnerMember?.bannedAt
                ChatRoom.RoomType.FOR_GROUP,
                ChatRoom.RoomType.MULTI_USER-> null
            },
            bannedBy = when (apiEntity.roomType ?: ChatRoom.RoomType.ONE_TO_ONE) {
                ChatRoom.RoomType.ONE_TO_ONE -> dmPartnerMember?.bannedBy
                ChatRoom.RoomType.FOR_GROUP,
                ChatRoom.RoomType.MULTI_USER-> null
            },
            newMessage = newMessage,
            unreadMessagesCount = apiEntity.unreadCount?.takeIf { showUnreadCount },
            hasIncidentReport = apiEntity.incidentReports,
            roomType = apiEntity.roomType ?: ChatRoom.RoomType.ONE_TO_ONE,
            roomTypePLR = OwnerType.values().find { it.value == apiEntity.ownerType.orEmpty() }
                ?: OwnerType.values().last(),
            ownerIcon = apiEntity.owner?.icon,
            ownerIconUrl = apiEntity.owner?.icon.let { icon ->
                if (icon != null) App.sharedIconsRepository?.resolveToken(icon) else ""
            },
            pushPreference = PushPreference.values().find { it.value == apiEntity.pushPreference } ?: PushPreference.ALL,
            mutedUserIds = apiEntity.mutedUserIds ?: emptyList(),
            actions = apiEntity.actions ?: emptyList(),
        )
    }
}
