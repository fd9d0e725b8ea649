package co.quarira.mobilemanagebac.chat.chat.events

import app.base.UiEvent
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

/**
 * Asks the chat screen to show the profile sheet of a mentioned member; browseProfileAvailable
 * says whether the sheet offers to open that member's profile.
 */
class ShowMentionDialog(
    val chatMember: ChatMember,
    val browseProfileAvailable: Boolean,
) : UiEvent
