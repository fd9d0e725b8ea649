package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both message and action are required, with no default action given here.
 */
data class MessageIdData(
    @c_2("message") val message: MessageRef,
    @c_2("action") val action: String
) {
    data class MessageRef(
        @c_2("id") val id: Long
    ) {
        // Text form is labelled "Message".
        override fun toString() = "Message(id=$id)"
    }
}
