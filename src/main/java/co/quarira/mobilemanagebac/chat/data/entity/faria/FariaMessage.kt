/*
 * Models a chat message as received and parsed by Gson. Every property is nullable with a null
 * default, so keys absent from the JSON stay null and callers must check each field. The author
 * can come under either an author or a sender key; nested Data carries file attachments and
 * link-preview metadata, and kind reuses the outgoing CreateMessageKind enum.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

/**
 * Unlike the outgoing payload, mentioned user ids are strings here, and createdAt and updatedAt
 * stay unparsed strings. A kind other than text, file or audio parses to null.
 */
data class FariaMessage(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("room_id")
    val roomId: Int? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("kind")
    val kind: CreateMessageData.CreateMessageKind? = null,
    @SerializedName("reactions_cache")
    val reactionsCache: Map<String, List<String>>? = null,
    @SerializedName("mentioned_user_ids")
    val mentionedUserIds: List<String>? = null,
    @SerializedName("pinned")
    val pinned: Boolean? = null,
    @SerializedName("reported")
    val reported: Boolean? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("author", alternate = ["sender"])
    val author: Author? = null,
) {
    data class Author(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("full_name")
        val fullName: String? = null,
        @SerializedName("initials")
        val initials: String? = null,
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("photo_url")
        val photoUrl: String? = null,
    )

    data class Data(
        @SerializedName("files")
        val files: List<File>? = null,
        @SerializedName("ogMetadata")
        val ogMetadata: OgMetadata? = null,
    ) {
        /**
         * Same keys as the outgoing File, but any field may be missing.
         */
        data class File(
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("url")
            val url: String? = null,
            @SerializedName("type")
            val type: String? = null,
            @SerializedName("size")
            val size: Long? = null,
            @SerializedName("duration")
            val duration: Float? = null,
        )

        /**
         * Shared with CreateMessageData.Data, so the same preview shape is both read and written.
         */
        data class OgMetadata(
            @SerializedName("url")
            val url: String? = null,
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("image")
            val image: String? = null,
            @SerializedName("favicon")
            val favicon: String? = null,
        )
    }
}
