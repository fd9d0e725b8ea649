/*
 * Draws one row of the member list. It looks up the member at index, reads its isSelected flag,
 * and passes both to UserListItem with the state flag and two actions bound to that member.
 */
package chat.startmultichat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class MemberListItemContent(
    private val list: List<ChatMember>,
    private val state: Boolean,
    private val onClick: Function1<ChatMember, Unit>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val member = list[index]
        val isSelected = member.isSelected
        // Keyed on onClick and member, so the same action objects are reused across recompositions
        // until either key changes. Both actions route to onClick with this member.
        val clickAction = remember(onClick, member) { MemberClickAction(onClick, member) }
        val checkedChangeAction = remember(onClick, member) { MemberCheckedChangeAction(onClick, member) }
        UserListItem(
            member,
            isSelected,
            state,
            clickAction,
            checkedChangeAction
        )
    }
}
