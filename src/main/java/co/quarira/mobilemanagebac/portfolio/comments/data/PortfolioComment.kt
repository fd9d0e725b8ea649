package co.quarira.mobilemanagebac.portfolio.comments.data

import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessage
import co.quarira.mobilemanagebac.portfolio.data.response.LoggableResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a comment parses even when the JSON leaves keys
 * out; callers must handle null for each.
 */
data class PortfolioComment(

    @JsonFieldName("id")
    val id: Long? = null,

    @JsonFieldName("data")
    val data: Data? = null,

    @JsonFieldName("message")
    val message: String? = null,

    @JsonFieldName("audio_message")
    val audioMessage: LoggableResponse.AudioDescription? = null,

    @JsonFieldName("author")
    val author: FariaMessage.Author? = null,

    @JsonFieldName("created_at")
    val createdAt: String? = null,

    @JsonFieldName("reactions")
    val reactions: List<Reaction>? = null,

    @JsonFieldName("can_edit")
    val canEdit: Boolean? = null,

    @JsonFieldName("can_react")
    val canReact: Boolean? = null,

) {
    /**
     * The JSON key is "ogMetaData" with a capital D, unlike the snake_case keys elsewhere.
     */
    data class Data(

        @JsonFieldName("ogMetaData")
        val ogMetadata: List<FariaMessage.Data.OgMetadata>? = null,
    )

    /**
     * One reaction value with the ids of the users who gave it.
     */
    data class Reaction(

        @JsonFieldName("reaction")
        val reaction: String? = null,

        @JsonFieldName("user_ids")
        val userIds: List<Long>? = null,
    )
}
