package chat.roster.support

import app.base.UiEvent
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class MembersUpdate(
    members: ArrayList<ChatMember>
) : UiEvent {
    /**
     * Exposed as a read-only List view of the ArrayList passed in.
     */
    val members: List<ChatMember> = members
}
