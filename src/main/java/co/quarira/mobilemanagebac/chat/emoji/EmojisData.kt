/*
 * Models emoji data: categories hold ordered lists of emoji id strings, the emojis map keys Emoji
 * records by string, and aliases maps strings to strings.
 */
package co.quarira.mobilemanagebac.chat.emoji

class EmojisData(
    val categories: List<Category>,
    val emojis: Map<String, Emoji>,
    val aliases: Map<String, String>,
    sheet: Sheet,
) {
    data class Category(
        val id: String = "",
        private val emojis: List<String> = emptyList(),
    ) {
        fun getEmojis(): List<String> = emojis
    }

    /**
     * Only skins is public; the other fields are private, and every field has a default, so it can
     * be built without arguments.
     */
    data class Emoji(
        private var id: String = "",
        private var name: String = "",
        private var emoticons: List<String> = emptyList(),
        private var keywords: List<String> = emptyList(),
        var skins: List<Skin> = emptyList(),
        private var version: Float = 0f,
    ) {
        data class Skin(
            private var unified: String = "",
            var native: String = "",
        )
    }

    val sheet: Sheet? = null

    class Sheet {}
}
