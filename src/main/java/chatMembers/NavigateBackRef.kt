/*
 * Forwards a no-argument callback to the fragment's navigateBack.
 */
package chatMembers

import co.quarira.mobilemanagebac.chat.chatMembers.ui.ChatMembersFragment

class NavigateBackRef(private val receiver: ChatMembersFragment) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
