/*
 * Gson-mapped page of bare visitable records, without the id wrapper, plus its meta object; both
 * are nullable.
 */
package co.quarira.mobilemanagebac.globalSearch.search.data.response

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName

data class VisitableListResponse(
    @SerializedName("items")
    val items: List<VisitableResponse>? = null,
    @SerializedName("meta")
    val meta: ClassesMeta? = null
)
