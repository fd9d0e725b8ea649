/*
 * Binds one member to a member callback, which gives a no-argument action that calls
 * callback(member).
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class MemberCallbackAction(
    private val callback: Function1<ChatMember, Unit>,
    private val member: ChatMember
) : Function0<Unit> {
    override fun invoke() {
        callback(member)
    }
}
