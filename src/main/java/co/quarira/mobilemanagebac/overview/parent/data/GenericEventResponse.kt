/*
 * Gson mapping for an event list response with a meta block and a list of event resources; either
 * may be null when its JSON field is missing.
 */
package co.quarira.mobilemanagebac.overview.parent.data

import co.quarira.mobilemanagebac.notifications.general.data.Meta
import co.quarira.mobilemanagebac.meldeNia.data.response.EventResourceResponse
import com.google.gson.annotations.SerializedName

internal data class GenericEventResponse(
    @SerializedName("meta")
    val meta: Meta? = null,
    @SerializedName("items")
    val items: List<EventResourceResponse>? = null,
)
