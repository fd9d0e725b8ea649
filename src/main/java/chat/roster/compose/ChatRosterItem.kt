package chat.roster.compose

import androidx.compose.runtime.Composable
import app.ui.components.BadgeSize
import app.ui.components.IconSize
import app.ui.grades.ChatListItem
import app.ui.grades.ContentItem
import app.ui.grades.ContentLayout
import app.ui.grades.RowItem
import app.ui.grades.SpacingSize
import chat2.ChatRoom
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ChatRosterItem(
    chatItem: ChatRoom,
    onItemClick: (ChatRoom) -> Unit,
    onMoreButtonClick: (ChatRoom) -> Unit,
    showMoreButton: Boolean,
    showDivider: Boolean
) {
    // Chooses the avatar: the group's own image first, then a composite of the other members,
    // otherwise the single recipient.
    val leading: ChatListItem = if (chatItem.groupType?.hasOwnAvatar == true) {
        ContentItem.Image(chatItem.groupImageUrl, chatItem.groupColor, chatItem.name, IconSize.NORMAL)
    } else if (chatItem.chatType != ChatRoom.ChatType.ONE_TO_ONE && chatItem.members.size != 1) {
        // Group avatar made of the other participants
        ContentItem.Group(chatItem.members.filter { !it.isCurrentUser }.toImmutableList())
    } else {
        val recipient = chatItem.recipient
        // A missing recipient shows as offline with an empty name rather than failing.
        val isOnline = recipient?.isOnline ?: false
        ContentItem.User(
            recipient?.avatarUrl,
            recipient?.name ?: "",
            IconSize.NORMAL,
            BadgeSize.SMALL,
            isOnline
        )
    }
    val unreadCount = chatItem.unreadCount
    // A null or zero count both mean no unread messages.
    val hasUnread = unreadCount != null && unreadCount > 0
    val lastMessage = chatItem.lastMessage
    val content = ContentItem.Chat(
        chatItem.name,
        lastMessage?.senderName,
        lastMessage?.text,
        chatItem.time,
        chatItem.isMuted,
        chatItem.isPinned,
        chatItem.status == ChatRoom.Status.ARCHIVED,
        hasUnread
    )
    // The more button also receives the unread count, so the counter stays visible when the button
    // replaces it.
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
