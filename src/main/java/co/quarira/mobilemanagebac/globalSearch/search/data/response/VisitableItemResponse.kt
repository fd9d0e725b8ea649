package co.quarira.mobilemanagebac.globalSearch.search.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The entry id is separate from the id inside the nested visitable object.
 */
data class VisitableItemResponse(
    @JsonFieldName("visitable")
    val visitable: VisitableResponse? = null,
    @JsonFieldName("id")
    val id: Int? = null
)
