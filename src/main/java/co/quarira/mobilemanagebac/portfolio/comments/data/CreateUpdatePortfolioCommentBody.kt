/*
 * Gson-mapped comment payload carrying text, an audio message id and link metadata.
 */
package co.quarira.mobilemanagebac.portfolio.comments.data

import com.google.gson.annotations.SerializedName

/**
 * All three fields default to null, so callers set only the ones they need.
 */
data class CreateUpdatePortfolioCommentBody(

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("audio_message_id")
    val audioMessageId: String? = null,

    @SerializedName("data")
    val data: PortfolioComment.Data? = null,
)
