package co.quarira.mobilemanagebac.portfolio.comments.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body carrying one reaction value under the "reaction" JSON key.
 */
data class AddRemoveCommentReactionBody(

    @JsonFieldName("reaction")
    val reaction: String,
)
