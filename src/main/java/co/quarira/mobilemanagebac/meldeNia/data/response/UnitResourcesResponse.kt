package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import meta.ClassesMeta

/**
 * A missing "items" key gives an empty list; entries are containers directly.
 */
data class UnitResourcesResponse(
    @JsonFieldName("items") val items: List<ContainerResponse> = emptyList(),
    @JsonFieldName("meta") val meta: ClassesMeta? = null
)
