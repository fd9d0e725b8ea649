/*
 * Row-selection handler that toggles the given member's selection in the fragment's view model.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.chat.startMultiChat.ui.StartMultiChatFragment

class UserSelectionLambda(
    val fragment: StartMultiChatFragment
) : Function1<ChatMember, Unit> {
    override fun invoke(member: ChatMember) {
        fragment.viewModel.toggleUserSelection(member)
    }
}
