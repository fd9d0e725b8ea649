/*
 * Immutable state for the multi-chat picker: the user list, selected users, search text and flags
 * for loading, empty results, adding more users and the add button.
 */
package co.quarira.mobilemanagebac.chat.startMultiChat.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults describe an empty, not-loading screen with the add button disabled and a member cap of
 * 20.
 */
data class StartMultiChatUiState(
    val userList: ImmutableList<ChatMember> = persistentListOf(),
    val selectedUserList: ImmutableList<ChatMember> = persistentListOf(),
    val searchText: String = "",
    val addChatButtonEnabled: Boolean = false,
    val ableToAddMoreUsers: Boolean = true,
    val loading: Boolean = false,
    val entireLoading: Boolean = false,
    val itemsLoadingState: Boolean = false,
    val emptyState: Boolean = false,
    val searchEmptyState: Boolean = false,
    val maxMemberCount: Int = 20,
) : UiState
