/*
 * Gson-mapped item that pairs an id with a nested visitable record; both are nullable.
 */
package co.quarira.mobilemanagebac.globalSearch.search.data.response

import com.google.gson.annotations.SerializedName

data class VisitableItemResponse(
    @SerializedName("visitable")
    val visitable: VisitableResponse? = null,
    @SerializedName("id")
    val id: Int? = null
)
