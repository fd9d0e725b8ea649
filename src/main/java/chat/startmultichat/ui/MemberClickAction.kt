/*
 * Click handler fixed to a single member: each call passes that same member to onClick.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class MemberClickAction(
    private val onClick: Function1<ChatMember, Unit>,
    private val member: ChatMember
) : Function0<Unit> {
    override fun invoke() {
        onClick(member)
    }
}
