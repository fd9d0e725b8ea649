/*
 * Handles removing a user by calling toggleUserSelection on the view model, the same call
 * UserSelectionLambda makes. Its effect therefore depends on the member's current selection.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.chat.startMultiChat.ui.StartMultiChatFragment

class RemoveUserLambda(
    val fragment: StartMultiChatFragment
) : Function1<ChatMember, Unit> {
    override fun invoke(member: ChatMember) {
        val model = fragment.viewModel
        model.toggleUserSelection(member)
    }
}
