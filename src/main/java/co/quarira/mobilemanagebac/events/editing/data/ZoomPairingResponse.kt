package co.quarira.mobilemanagebac.events.editing.data

import com.google.gson.annotations.SerializedName

/**
 * Data class which contains the zoom paired state
 */
data class ZoomPairingResponse(
    @SerializedName("paired")
    val paired: Boolean? = null
)
