/*
 * Holds the chat members as an immutable list in UI state, starting as an empty persistent list
 * until set.
 */
package co.quarira.mobilemanagebac.chat.chatMembers.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ChatMembersUiState(
    val chatMemberList: ImmutableList<ChatMember> = persistentListOf()
) : UiState
