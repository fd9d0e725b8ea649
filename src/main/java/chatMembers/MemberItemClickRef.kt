/*
 * Handles a click on a chat member by asking the view model to open the member's URL.
 */
package chatMembers

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class MemberItemClickRef(private val model: ChatMembersViewModel) : (ChatMember) -> Unit {
    override fun invoke(member: ChatMember) {
        // Members without a URL are ignored, and no event is sent.
        val url = member.url ?: return
        model.sendEvent(NavigateToUrl(url = url))
    }
}
