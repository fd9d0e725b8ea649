/*
 * Gson model of one timeline page, pairing a ClassesMeta value with the parsed
 * PortfolioResourceItemResponse entries.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName
import meta.ClassesMeta

data class PortfolioTimelineListResponse(
    @SerializedName("meta")
    var meta: ClassesMeta,
    @SerializedName("items")
    var items: List<PortfolioResourceItemResponse>,
)
