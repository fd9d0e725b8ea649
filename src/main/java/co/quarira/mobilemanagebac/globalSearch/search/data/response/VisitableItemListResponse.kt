/*
 * Gson-mapped page of id-wrapped visitable items plus its meta object; either field is null when
 * absent.
 */
package co.quarira.mobilemanagebac.globalSearch.search.data.response

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName

data class VisitableItemListResponse(
    @SerializedName("items")
    val items: List<VisitableItemResponse>? = null,
    @SerializedName("meta")
    val meta: ClassesMeta? = null
)
