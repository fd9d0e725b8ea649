package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Outgoing frame; identifier carries an already serialized WebsocketIdentifier, so it is nested
 * JSON text, not an object.
 */
data class WebsocketCommand(
    @JsonFieldName("command")
    val command: String,
    @JsonFieldName("identifier")
    val identifier: String?,
    @JsonFieldName("data")
    val data: String
)
