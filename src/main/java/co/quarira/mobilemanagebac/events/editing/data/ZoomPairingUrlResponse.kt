package co.quarira.mobilemanagebac.events.editing.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Data class which contains url to zoom pairing
 */
data class ZoomPairingUrlResponse(
    @JsonFieldName("authorize_url")
    val url: String? = null
)
