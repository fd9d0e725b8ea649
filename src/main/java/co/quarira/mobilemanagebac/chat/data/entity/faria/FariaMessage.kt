package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with null defaults, so partial server payloads parse; callers must
 * null-check each one.
 */
data class FariaMessage(
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("room_id")
    val roomId: Int? = null,
    @JsonFieldName("body")
    val body: String? = null,
    @JsonFieldName("data")
    val data: Data? = null,
    @JsonFieldName("kind")
    val kind: CreateMessageData.CreateMessageKind? = null,
    @JsonFieldName("reactions_cache")
    val reactionsCache: Map<String, List<String>>? = null,
    @JsonFieldName("mentioned_user_ids")
    val mentionedUserIds: List<String>? = null,
    @JsonFieldName("pinned")
    val pinned: Boolean? = null,
    @JsonFieldName("reported")
    val reported: Boolean? = null,
    @JsonFieldName("created_at")
    val createdAt: String? = null,
    @JsonFieldName("updated_at")
    val updatedAt: String? = null,
    @JsonFieldName("author", alternate = ["sender"])
    val author: Author? = null,
) {
    data class Author(
        @JsonFieldName("id")
        val id: Int? = null,
        @JsonFieldName("full_name")
        val fullName: String? = null,
        @JsonFieldName("initials")
        val initials: String? = null,
        @JsonFieldName("role")
        val role: String? = null,
        @JsonFieldName("photo_url")
        val photoUrl: String? = null,
    )

    /**
     * Received form of CreateMessageData.Data; here files may be absent.
     */
    data class Data(
        @JsonFieldName("files")
        val files: List<File>? = null,
        @JsonFieldName("ogMetadata")
        val ogMetadata: OgMetadata? = null,
    ) {
        data class File(
            @JsonFieldName("name")
            val name: String? = null,
            @JsonFieldName("url")
            val url: String? = null,
            @JsonFieldName("type")
            val type: String? = null,
            @JsonFieldName("size")
            val size: Long? = null,
            @JsonFieldName("duration")
            val duration: Float? = null,
        )

        data class OgMetadata(
            @JsonFieldName("url")
            val url: String? = null,
            @JsonFieldName("title")
            val title: String? = null,
            @JsonFieldName("description")
            val description: String? = null,
            @JsonFieldName("image")
            val image: String? = null,
            @JsonFieldName("favicon")
            val favicon: String? = null,
        )
    }
}
