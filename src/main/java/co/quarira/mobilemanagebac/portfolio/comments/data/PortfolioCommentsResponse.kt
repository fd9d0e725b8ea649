package co.quarira.mobilemanagebac.portfolio.comments.data

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One page of comments; items and meta may each be null if absent.
 */
data class PortfolioCommentsResponse(

    @JsonFieldName("items")
    val items: List<PortfolioComment>? = null,

    @JsonFieldName("meta")
    val meta: ClassesMeta? = null,
)
