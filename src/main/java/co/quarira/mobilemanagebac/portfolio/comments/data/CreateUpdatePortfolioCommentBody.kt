package co.quarira.mobilemanagebac.portfolio.comments.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields default to null, so a body can carry text, an audio message id, or link metadata
 * alone.
 */
data class CreateUpdatePortfolioCommentBody(

    @JsonFieldName("message")
    val message: String? = null,

    @JsonFieldName("audio_message_id")
    val audioMessageId: String? = null,

    @JsonFieldName("data")
    val data: PortfolioComment.Data? = null,
)
