/*
 * Outgoing request body that pairs one message id with a caller-chosen action string, which Gson
 * serializes under the message and action keys.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class MessageIdData(
    @SerializedName("message") val message: MessageRef,
    @SerializedName("action") val action: String
) {
    data class MessageRef(
        @SerializedName("id") val id: Long
    ) {
        // Text form is labelled "Message".
        override fun toString() = "Message(id=$id)"
    }
}
