/*
 * Gson response wrapper that pairs metadata with a list of entries; the list and each element may
 * be null.
 */
package co.quarira.mobilemanagebac.cyreRia.data.dto

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName

data class ResponseCyreRia(
    @SerializedName("meta") val meta: ClassesMeta? = null,
    @SerializedName("items") val items: List<CyreRiaItem?>? = null
)
