package co.quarira.mobilemanagebac.cyreRia.data.dto

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both the list and its entries may be null; readers must filter before use.
 */
data class ResponseCyreRia(
    @JsonFieldName("meta") val meta: ClassesMeta? = null,
    @JsonFieldName("items") val items: List<CyreRiaItem?>? = null
)
