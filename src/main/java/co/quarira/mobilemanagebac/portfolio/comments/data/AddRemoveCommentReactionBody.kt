/*
 * Holds one reaction string that Gson maps to the JSON key "reaction".
 */
package co.quarira.mobilemanagebac.portfolio.comments.data

import com.google.gson.annotations.SerializedName

data class AddRemoveCommentReactionBody(

    @SerializedName("reaction")
    val reaction: String,
)
