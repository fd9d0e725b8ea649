/*
 * Handles a long click on a member's name by copying the display name to the clipboard. Only when
 * copyToClipboard reports success does it send a confirmation message event through the view
 * model.
 */
package chatMembers

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class MemberNameLongClickRef(private val model: ChatMembersViewModel) : (ChatMember) -> Unit {
    override fun invoke(member: ChatMember) {
        if (model.dataSource.copyToClipboard(
                label = model.resourceManager.getString(R.string.name),
                text = member.displayName
            )
        ) {
            model.sendEvent(
                event = ErrorMessage(
                    model.resourceManager.getString(R.string.name_was_copied)
                )
            )
        }
    }
}
