/*
 * Gson-mapped recent search entry holding the query text and its id, each nullable.
 */
package co.quarira.mobilemanagebac.globalSearch.search.data.response

import com.google.gson.annotations.SerializedName

data class RecentlySearchesItemResponse(
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("id")
    val id: Int? = null
)
