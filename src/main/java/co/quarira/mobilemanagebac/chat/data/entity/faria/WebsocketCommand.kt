/*
 * One outgoing websocket frame, whose identifier field is an already-serialized
 * WebsocketIdentifier string.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class WebsocketCommand(
    @SerializedName("command")
    val command: String,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("data")
    val data: String
)
