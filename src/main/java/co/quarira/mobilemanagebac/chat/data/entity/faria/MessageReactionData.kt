package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as c_2

/**
 * The action defaults to "toggle_reaction", so one payload shape serves both adding and removing.
 */
data class MessageReactionData(
    @c_2("message") val message: ReactionRef,
    @c_2("action") val action: String = "toggle_reaction"
) {
    /**
     * The reaction string is sent as given; nothing here checks it.
     */
    data class ReactionRef(
        @c_2("id") val id: Long,
        @c_2("reaction") val reaction: String
    ) {
        // Text form is labelled "Message".
        override fun toString() = "Message(id=$id, reaction=$reaction)"
    }
}
