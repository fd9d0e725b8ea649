/*
 * Holds whether a dialog shows, its chat member, and which profile actions are available.
 */
package app.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

data class MentionBrowseProfileUiState(
    val showDialog: Boolean = false,
    val chatMember: ChatMember? = null,
    val browseProfileAvailable: Boolean = false,
    val phoneNumbersAvailable: Boolean = false
)
