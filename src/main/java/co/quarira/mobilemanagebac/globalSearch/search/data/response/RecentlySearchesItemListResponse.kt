/*
 * Gson-mapped page of recent search entries plus its meta object; either field is null when
 * absent.
 */
package co.quarira.mobilemanagebac.globalSearch.search.data.response

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName

data class RecentlySearchesItemListResponse(
    @SerializedName("items")
    val items: List<RecentlySearchesItemResponse>? = null,
    @SerializedName("meta")
    val meta: ClassesMeta? = null
)
