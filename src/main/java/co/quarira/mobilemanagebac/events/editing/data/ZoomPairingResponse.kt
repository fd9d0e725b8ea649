package co.quarira.mobilemanagebac.events.editing.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Data class which contains the zoom paired state
 */
data class ZoomPairingResponse(
    @JsonFieldName("paired")
    val paired: Boolean? = null
)
