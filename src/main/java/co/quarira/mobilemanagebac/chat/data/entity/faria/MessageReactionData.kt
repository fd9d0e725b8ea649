/*
 * Gson-mapped request that names one message id and a reaction string under the message key; built
 * without an action, it sends toggle_reaction.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class MessageReactionData(
    @SerializedName("message") val message: ReactionRef,
    @SerializedName("action") val action: String = "toggle_reaction"
) {
    data class ReactionRef(
        @SerializedName("id") val id: Long,
        @SerializedName("reaction") val reaction: String
    ) {
        // Text form is labelled "Message".
        override fun toString() = "Message(id=$id, reaction=$reaction)"
    }
}
