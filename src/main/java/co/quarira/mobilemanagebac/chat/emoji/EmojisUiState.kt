package co.quarira.mobilemanagebac.chat.emoji

import app.base.UiState
import chat.emoji.EmojiCategoryData

/**
 * Holds one flat list for the grid and the index ranges of each category within it.
 */
data class EmojisUiState(
    val emojiCategories: List<EmojiCategoryData> = emptyList(),
    val items: List<Any> = emptyList(),
) : UiState
