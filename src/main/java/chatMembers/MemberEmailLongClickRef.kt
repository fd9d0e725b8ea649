/*
 * Handles a long click on a chat member's email by copying the address to the clipboard through
 * the view model's data source. When the copy succeeds, it sends a confirmation message event.
 */
package chatMembers

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class MemberEmailLongClickRef(private val model: ChatMembersViewModel) : (ChatMember) -> Unit {
    override fun invoke(member: ChatMember) {
        // A member without an email copies an empty string. The event is sent only when
        // copyToClipboard reports success.
        if (model.dataSource.copyToClipboard(
                label = model.resourceManager.getString(
                    R.string.e_mail
                ), text = member.email.orEmpty()
            )
        ) {
            model.sendEvent(
                event = ErrorMessage(
                    model.resourceManager.getString(
                        R.string.email_was_copied
                    )
                )
            )
        }
    }
}
