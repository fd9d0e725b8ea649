package co.quarira.mobilemanagebac.chat.chat.uiState

import kotlin.ranges.IntRange as InputRange

/**
 * Replaces the text covered by inputRangeToRemove with mentionLink; a null field in the chat state
 * means no mention is pending.
 */
data class AddMentionToMessageInEditText(
    val inputRangeToRemove: InputRange,
    val mentionLink: String,
)
