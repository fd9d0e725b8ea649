/*
 * Holds the immutable state of the screen for picking a user to start a personal chat with. Each
 * field defaults to no users, no selection, nothing loading and an empty search query.
 */
package co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class StartPersonalChatUiState(
    val userList: ImmutableList<ChatMember> = persistentListOf(),
    val selectedUser: ChatMember? = null,
    val addChatButtonEnabled: Boolean = false,
    val loading: Boolean = false,
    val itemsLoadingState: Boolean = false,
    val emptyState: Boolean = false,
    val searchEmptyState: Boolean = false,
    val searchQuery: String = "",
) : UiState
