package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON key is spelled "logable"; the property name differs, so keep the annotation's spelling
 * when renaming.
 */
data class PortfolioResourceItemResponse(
    @JsonFieldName("created_at")
    val createdAt: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("logable")
    val loggable: LoggableResponse? = null,
    @JsonFieldName("logable_type")
    val loggableType: String? = null,
    @JsonFieldName("status")
    val status: String? = null,
)
