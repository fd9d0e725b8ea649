/*
 * Holds one link string as an immutable value that is compared by its content.
 */
package co.quarira.mobilemanagebac.chat.chat.uiState

data class AddLinkToMessageInEditText(
    val link: String,
)
