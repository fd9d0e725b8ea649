/*
 * Channel name plus an optional room id, serialized to form a command identifier.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class WebsocketIdentifier(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("id")
    val id: Int?
)
