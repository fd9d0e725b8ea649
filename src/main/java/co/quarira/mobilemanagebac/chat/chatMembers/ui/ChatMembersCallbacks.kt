/*
 * Bundles four UI handlers: a member click, back navigation, and long clicks on a member's name or
 * email.
 */
package co.quarira.mobilemanagebac.chat.chatMembers.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

data class ChatMembersCallbacks(
    val onMemberItemClick: (member: ChatMember) -> Unit,
    val onNavigationBackClick: () -> Unit,
    val onNameLongClick: (member: ChatMember) -> Unit,
    val onEmailLongClick: (member: ChatMember) -> Unit
)
