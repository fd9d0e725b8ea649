/*
 * Holds one page of unit templates, with the paging metadata that came under "meta".
 */
package co.quarira.mobilemanagebac.selmeRioRoster.units.data

import app.pagination.PageInfo
import com.google.gson.annotations.SerializedName

data class UnitTemplatesResponse(
    @SerializedName("meta")
    val meta: PageInfo? = null,

    @SerializedName("items")
    val items: List<UnitTemplate>? = null
)
