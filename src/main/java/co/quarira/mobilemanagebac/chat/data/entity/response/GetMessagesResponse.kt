package co.quarira.mobilemanagebac.chat.data.entity.response

import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessage
import com.google.gson.annotations.SerializedName as c_2

/**
 * Items stays null when the response omits the list, so callers must handle null and empty alike.
 */
data class GetMessagesResponse(
    @c_2("items")
    val items: List<FariaMessage>? = null,
)
