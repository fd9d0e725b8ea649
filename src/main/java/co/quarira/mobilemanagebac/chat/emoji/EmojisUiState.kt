/*
 * Holds the picker's flat list of rows, plus category entries that point into that list.
 */
package co.quarira.mobilemanagebac.chat.emoji

import app.base.UiState
import chat.emoji.EmojiCategoryData
import diffitems.DiffItem

data class EmojisUiState(
    val emojiCategories: List<EmojiCategoryData> = emptyList(),
    val items: List<DiffItem> = emptyList(),
) : UiState
