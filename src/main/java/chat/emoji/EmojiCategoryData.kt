/*
 * One emoji category: index, title row, emoji range and icon resource.
 */
package chat.emoji

data class EmojiCategoryData(
    val position: Int,
    val titlePosition: Int,
    val emojisRange: IntRange,
    val iconRes: Int,
)
