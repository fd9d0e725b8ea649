/*
 * Bundles the chat roster screen's event handlers into one data class value; handlers for a single
 * room receive the ChatRoom they act on.
 */
package co.quarira.mobilemanagebac.chat.chatRoster.ui

import chat.room.model.ChatRoomAction
import chat.room.model.ChatRoomListBlock
import chat2.ChatRoom

data class ChatRosterCallbacks (
    val onRefresh: () -> Unit,
    val onStartNewChatClick: () -> Unit,
    val onChatClick: (ChatRoom) -> Unit,
    val onChatMoreButtonClick: (ChatRoom) -> Unit,
    val onCollapseChatRoomBlock: (ChatRoomListBlock, Boolean) -> Unit,
    val onChatActionDialogConfirm: (ChatRoomAction) -> Unit,
    val onChatActionDialogDismiss: () -> Unit,
)
