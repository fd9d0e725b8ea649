/*
 * Composable that takes the roster's start-chat, search and filter flags, blocks, selection and
 * callbacks; its body emits nothing, so calling it draws no UI.
 */
package chat.roster.compose

import androidx.compose.runtime.Composable
import chat.room.model.ChatRoomListBlock
import chat.roster.support.ChatRosterPlaceholder
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ChatRosterContent(
    showStartChat: Boolean,
    isSearching: Boolean,
    items: ImmutableList<ChatRoomListBlock>,
    isFiltered: Boolean,
    selectedItem: ChatRosterPlaceholder,
    callbacks: ChatRosterCallbacks
) {
}
