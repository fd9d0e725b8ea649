package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import meta.ClassesMeta

/**
 * Unlike sibling responses, both fields are non-null without defaults, so a payload lacking them
 * fails to parse.
 */
data class PortfolioTimelineListResponse(
    @JsonFieldName("meta")
    var meta: ClassesMeta,
    @JsonFieldName("items")
    var items: List<PortfolioResourceItemResponse>,
)
