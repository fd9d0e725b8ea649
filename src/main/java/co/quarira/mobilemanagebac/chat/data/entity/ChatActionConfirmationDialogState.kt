package co.quarira.mobilemanagebac.chat.data.entity

import chat.room.model.ChatRoomAction

/**
 * titleResId is nullable while title is a plain string, so a title can come from text alone.
 */
data class ChatActionConfirmationDialogState(
    val chatAction: ChatRoomAction,
    val messageResId: Int,
    val title: String,
    val titleResId: Int?,
    val positiveActionTextResId: Int
)
