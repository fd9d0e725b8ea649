package co.quarira.mobilemanagebac.globalSearch.search.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable; callers must handle a recent search without query or id.
 */
data class RecentlySearchesItemResponse(
    @JsonFieldName("query")
    val query: String? = null,
    @JsonFieldName("id")
    val id: Int? = null
)
