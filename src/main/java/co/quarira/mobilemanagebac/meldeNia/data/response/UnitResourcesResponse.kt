/*
 * Pairs a list of ContainerResponse items with meta; items defaults to an empty list, meta to
 * null.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName
import meta.ClassesMeta

data class UnitResourcesResponse(
    @SerializedName("items") val items: List<ContainerResponse> = emptyList(),
    @SerializedName("meta") val meta: ClassesMeta? = null
)
