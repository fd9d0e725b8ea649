/*
 * Pairs a list of entries with meta; items defaults to an empty list when built without it.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName
import meta.ClassesMeta

data class MeldeNiaResponse(
    @SerializedName("items") val items: List<MeldeNiaItemResponse> = emptyList(),
    @SerializedName("meta") val meta: ClassesMeta? = null
)
