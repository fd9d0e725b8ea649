/*
 * Builds one chat room row by choosing a leading avatar, a middle summary and a trailing control
 * from a ChatRoom, then passing all three to ContentLayout. Row clicks and more-button clicks both
 * hand the same ChatRoom back to the caller.
 */
package chat.roster.compose

import androidx.compose.runtime.Composable
import app.ui.components.BadgeSize
import app.ui.components.IconSize
import app.ui.grades.ChatListItem
import app.ui.grades.ContentItem
import app.ui.grades.ContentLayout
import app.ui.grades.RowItem
import app.ui.grades.SpacingSize
import app.ui.theme.LocalThemeColors
import chat2.ChatRoom
import chat2.PushPreference
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ChatRosterItem(
    chatItem: ChatRoom,
    onItemClick: (ChatRoom) -> Unit,
    onMoreButtonClick: (ChatRoom) -> Unit,
    showMoreButton: Boolean,
    showDivider: Boolean
) {
    // Checks run in order: a group room with an owner icon URL shows that image. Any other room
    // that is not one-to-one and does not have exactly one member shows a group avatar. Everything
    // else, including a one-member group without an icon, falls back to the direct partner's
    // avatar.
    val leading: ChatListItem = if (chatItem.roomType == ChatRoom.RoomType.FOR_GROUP && !chatItem.ownerIconUrl.isNullOrEmpty()) {
        ContentItem.Image(chatItem.ownerIconUrl, LocalThemeColors.current.accent, chatItem.title, IconSize.NORMAL)
    } else if (chatItem.roomType != ChatRoom.RoomType.ONE_TO_ONE && chatItem.members.size != 1) {
        // Group avatar made of the other participants
        ContentItem.Group(chatItem.members.filter { it.id != chatItem.userMember?.id }.toImmutableList())
    } else {
        // A missing partner yields a null photo, an empty name and an offline badge.
        val recipient = chatItem.dmPartnerMember
        val isOnline = recipient?.isOnline ?: false
        ContentItem.User(
            recipient?.photoUrl,
            recipient?.fullName ?: "",
            IconSize.NORMAL,
            BadgeSize.SMALL,
            isOnline
        )
    }
    val unreadCount = chatItem.unreadMessagesCount
    // Null and zero both count as no unread messages; for example, 3 gives true.
    val hasUnread = unreadCount != null && unreadCount > 0
    val lastMessage = chatItem.newMessage
    val content = ContentItem.Chat(
        chatItem.title,
        null,
        lastMessage?.text?.toString(),
        chatItem.updatedAtTimeUIFormat,
        chatItem.pushPreference == PushPreference.MUTE,
        chatItem.pinnedAt != null,
        chatItem.status == ChatRoom.RoomStatus.ARCHIVED,
        hasUnread
    )
    // Both trailing variants get the raw, possibly null, unread count.
    val trailing: RowItem = if (showMoreButton) {
        RowItem.MoreItem(unreadCount) { onMoreButtonClick(chatItem) }
    } else {
        RowItem.IconItem(unreadCount)
    }
    ContentLayout(
        leading = leading,
        middleContent = content,
        trailing = trailing,
        onClick = { onItemClick(chatItem) },
        spacing = SpacingSize.NORMAL,
        showDivider = showDivider
    )
}
