/*
 * Immutable chat message model holding sender details, text, creation time, reactions, and
 * optional attached data with files, link-preview metadata and a pinned flag, all as data classes
 * with value equality and copy.
 */
package co.quarira.mobilemanagebac.chat.data.entity

data class Message(
    val id: Long,
    val isAudio: Boolean,
    val sender: Sender,
    val text: String,
    val createdAt: Long,
    val data: Data?,
    val reactions: List<Reaction>
) {

    data class Sender(
        val userId: String,
        val name: String,
        val initials: String,
        val imageUrl: String?
    )

    data class Data(
        val files: List<File>,
        val ogMetadata: OgMetadata?,
        val isPinned: Boolean
    ) {

        data class File(
            val name: String,
            val url: String,
            val type: String,
            val size: Long,
            val duration: Float?
        )

        /**
         * Every field defaults to an empty string, so a preview built from partial metadata never
         * holds null.
         */
        data class OgMetadata(
            val url: String = "",
            val title: String = "",
            val description: String = "",
            val image: String ="",
            val favicon: String ="",
        )
    }

    data class Reaction(
        val key: String,
        val userIds: List<String>
    )
}
