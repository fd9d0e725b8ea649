package co.quarira.mobilemanagebac.events.editing.data

import com.google.gson.annotations.SerializedName

/**
 * Data class which contains url to zoom pairing
 */
data class ZoomPairingUrlResponse(
    @SerializedName("authorize_url")
    val url: String? = null
)
