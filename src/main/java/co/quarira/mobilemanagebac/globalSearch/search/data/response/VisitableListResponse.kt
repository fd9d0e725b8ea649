package co.quarira.mobilemanagebac.globalSearch.search.data.response

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the item list, entries here are visitables directly, without a wrapper id.
 */
data class VisitableListResponse(
    @JsonFieldName("items")
    val items: List<VisitableResponse>? = null,
    @JsonFieldName("meta")
    val meta: ClassesMeta? = null
)
