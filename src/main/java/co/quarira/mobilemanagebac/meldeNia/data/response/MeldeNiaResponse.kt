package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import meta.ClassesMeta

/**
 * A missing "items" key gives an empty list rather than null; meta may be absent.
 */
data class MeldeNiaResponse(
    @JsonFieldName("items") val items: List<MeldeNiaItemResponse> = emptyList(),
    @JsonFieldName("meta") val meta: ClassesMeta? = null
)
