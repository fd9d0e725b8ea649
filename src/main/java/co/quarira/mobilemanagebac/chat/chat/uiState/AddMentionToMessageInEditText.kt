/*
 * Pairs an inclusive IntRange of input positions to remove with a mention link string.
 */
package co.quarira.mobilemanagebac.chat.chat.uiState

data class AddMentionToMessageInEditText(
    val inputRangeToRemove: IntRange,
    val mentionLink: String,
)
