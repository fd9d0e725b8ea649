package co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson wrapper around the items array, which may be null.
 */
internal data class FenteRioResponse(
    @SerializedName("items") val items: List<FenteRioItem>? = null,
)
