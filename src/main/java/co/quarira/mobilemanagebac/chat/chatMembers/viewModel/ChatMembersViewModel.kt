/*
 * Builds the members screen state once, at construction, from a member list passed in through
 * saved state. No loading happens afterwards.
 */
package co.quarira.mobilemanagebac.chat.chatMembers.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.ui2.ClipboardHelper
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import kotlinx.collections.immutable.toImmutableList

class ChatMembersViewModel(
    savedStateHandle: SavedStateHandle,
    val dataSource: ClipboardHelper,
    val resourceManager: ResourceHelper
) : BaseViewModelCompose<ChatMembersUiState>(ChatMembersUiState()) {

    init {
        // A missing entry under this key becomes an empty list instead of null, so the state then
        // holds no members.
        val chatMembers = savedStateHandle.get<List<ChatMember>>("KEY_CHAT_MEMBER_LIST_ARGUMENT").orEmpty()
        setState(
            ChatMembersUiState(
                chatMemberList = chatMembers.toImmutableList()
            )
        )
    }

    override fun initialize() {
    }

}
