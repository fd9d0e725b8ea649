/*
 * Lays out every chat room of one block in a column, each drawn by ChatRosterItem and wired to the
 * shared callbacks.
 */
package chat.roster.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chat.room.model.ChatRoomListBlock
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks

@Composable
fun ChatRosterList(
    rosterState: ChatRoomListBlock,
    showEmptyHint: Boolean,
    callbacks: ChatRosterCallbacks
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        rosterState.chatRoomList.forEachIndexed { index, chatItem ->
            val showMoreButton = showEmptyHint && chatItem.actions.isNotEmpty()
            // Every row except the last gets a divider; with three rooms, indices 0 and 1 do and
            // index 2 does not.
            val addBottomPadding = index != rosterState.chatRoomList.size - 1

            ChatRosterItem(
                chatItem = chatItem,
                onItemClick = callbacks.onChatClick,
                onMoreButtonClick = callbacks.onChatMoreButtonClick,
                showMoreButton = showMoreButton,
                showDivider = addBottomPadding
            )
        }
    }
}
