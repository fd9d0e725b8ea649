package co.quarira.mobilemanagebac.globalSearch.search.data.response

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wraps visitable entries with their own id; "items" may be absent and left null.
 */
data class VisitableItemListResponse(
    @JsonFieldName("items")
    val items: List<VisitableItemResponse>? = null,
    @JsonFieldName("meta")
    val meta: ClassesMeta? = null
)
