package co.quarira.mobilemanagebac.portfolio.comments.data

import wy.JsonFieldName

/**
 * Request body carrying one reaction value under the "reaction" JSON key.
 */
data class AddRemoveCommentReactionBody(

    @JsonFieldName("reaction")
    val reaction: String,
)
