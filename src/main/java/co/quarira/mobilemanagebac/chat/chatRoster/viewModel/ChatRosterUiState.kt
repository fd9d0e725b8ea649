package co.quarira.mobilemanagebac.chat.chatRoster.viewModel

import app.base.UiState
import chat.room.model.ChatRoomListBlock
import chat.roster.support.ChatRosterPlaceholder
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State of the chat roster: the rooms grouped into blocks, the loaders, the placeholder shown
 * when there are no rooms, and the confirmation dialog of a pending room action.
 */
data class ChatRosterUiState(
    val loadingFullScreen: Boolean = true,
    val loadingSwipeRefresh: Boolean = false,
    val chatRoomsBlockList: ImmutableList<ChatRoomListBlock> = persistentListOf(),
    val showMoreButton: Boolean = true,
    val chatRosterPlaceholder: ChatRosterPlaceholder? = null,
    val chatActionConfirmationDialogState: ChatActionConfirmationDialogState? = null,
) : UiState {
    val isLoadingFullScreen: Boolean get() = loadingFullScreen
    val isLoadingSwipeRefresh: Boolean get() = loadingSwipeRefresh
}
