package co.quarira.mobilemanagebac.globalSearch.search.data.response

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a missing "items" or "meta" key in the payload still
 * deserializes.
 */
data class RecentlySearchesItemListResponse(
    @JsonFieldName("items")
    val items: List<RecentlySearchesItemResponse>? = null,
    @JsonFieldName("meta")
    val meta: ClassesMeta? = null
)
