/*
 * Pairs a link with its Open Graph metadata; markRemoved returns a copy flagged removed.
 */
package co.quarira.mobilemanagebac.chat.chat.uiState

import co.quarira.mobilemanagebac.chat.data.entity.Message

data class LinkPreview(
    val link: String,
    val openGraphData: Message.Data.OgMetadata,
    val wasRemoved: Boolean
) {
    fun markRemoved() = copy(wasRemoved = true)
}
