package chat.startPersonalChat.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import chat.startmultichat.ui.UserListItem
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

/**
 * Adds one UserListItem row per chat member to the lazy list, checking the row whose id equals
 * currentMember's id. Clicking the row and changing its selection both report that member, so the
 * caller owns the single selection.
 */
fun LazyListScope.ChatMembersListItem(
    members: List<ChatMember>,
    currentMember: ChatMember?,
    onMemberSelected: (ChatMember) -> Unit,
) {
    items(members) { member ->
        val isSelected = currentMember?.id == member.id

        UserListItem(
            user = member,
            checked = isSelected,
            enabled = true,
            onItemClick = { onMemberSelected(member) },
            onSelectionChange = { onMemberSelected(member) }
        )
    }
}
