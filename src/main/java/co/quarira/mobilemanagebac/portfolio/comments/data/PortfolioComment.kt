/*
 * Gson maps one portfolio comment from JSON, reusing chat types for its author and link metadata
 * and a loggable response type for its audio. Nested Data and Reaction hold the metadata and each
 * reaction's user ids.
 */
package co.quarira.mobilemanagebac.portfolio.comments.data

import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessage
import co.quarira.mobilemanagebac.portfolio.data.response.LoggableResponse
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so absent JSON keys read as null.
 */
data class PortfolioComment(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("audio_message")
    val audioMessage: LoggableResponse.AudioDescription? = null,

    @SerializedName("author")
    val author: FariaMessage.Author? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("reactions")
    val reactions: List<Reaction>? = null,

    @SerializedName("can_edit")
    val canEdit: Boolean? = null,

    @SerializedName("can_react")
    val canReact: Boolean? = null,

) {
    /**
     * The Kotlin name ogMetadata differs in case from the JSON key ogMetaData, which
     * SerializedName bridges.
     */
    data class Data(

        @SerializedName("ogMetaData")
        val ogMetadata: List<FariaMessage.Data.OgMetadata>? = null,
    )

    /**
     * Pairs one reaction value with a list of user ids.
     */
    data class Reaction(

        @SerializedName("reaction")
        val reaction: String? = null,

        @SerializedName("user_ids")
        val userIds: List<Long>? = null,
    )
}
