/*
 * Member transform that ignores its argument and always returns null.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

object NullLambda : Function1<ChatMember, Any?> {
    override fun invoke(member: ChatMember): Any? = null
}
