/*
 * Bridges a fragment to ChatMembersScreen: it reads uiState from the fragment's view model each
 * time it composes and passes it on, with the title and callbacks unchanged.
 */
package chatMembers

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.chat.chatMembers.ui.ChatMembersCallbacks
import co.quarira.mobilemanagebac.chat.chatMembers.ui.ChatMembersFragment

@Composable
internal fun ChatMembersFragmentContent(
    fragment: ChatMembersFragment,
    title: Int,
    callbacks: ChatMembersCallbacks
) {
    val uiState = fragment.viewModel.uiState
    ChatMembersScreen(
        title = title,
        uiState = uiState,
        callbacks = callbacks
    )
}
