package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class MemberCheckedChangeAction(
    private val onClick: Function1<ChatMember, Unit>,
    private val member: ChatMember
) : Function1<Boolean, Unit> {
    // The checked value is ignored; any change toggles the member
    override fun invoke(checked: Boolean) {
        onClick(member)
    }
}
