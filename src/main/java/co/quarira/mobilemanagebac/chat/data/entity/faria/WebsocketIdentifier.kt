package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Serialized into the identifier string; handleMessage reads the channel back out of that same
 * string.
 */
data class WebsocketIdentifier(
    @JsonFieldName("channel")
    val channel: String,
    @JsonFieldName("id")
    val id: Int?
)
