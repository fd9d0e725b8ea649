/*
 * Gson maps a list of portfolio comments and a ClassesMeta object; either may be null.
 */
package co.quarira.mobilemanagebac.portfolio.comments.data

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName

data class PortfolioCommentsResponse(

    @SerializedName("items")
    val items: List<PortfolioComment>? = null,

    @SerializedName("meta")
    val meta: ClassesMeta? = null,
)
