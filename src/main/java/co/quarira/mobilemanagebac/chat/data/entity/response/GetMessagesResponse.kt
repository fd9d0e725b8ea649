/*
 * Gson response wrapping message items; items is null when the JSON lacks them.
 */
package co.quarira.mobilemanagebac.chat.data.entity.response

import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessage
import com.google.gson.annotations.SerializedName

data class GetMessagesResponse(
    @SerializedName("items")
    val items: List<FariaMessage>? = null,
)
