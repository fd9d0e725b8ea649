package co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * items is null when the key is absent from the response.
 */
internal data class FenteRioResponse(
    @c_2("items") val items: List<FenteRioItem>? = null,
)
