/*
 * Gson model of one portfolio timeline entry, where the logable key fills loggable and
 * logable_type carries that object's type as a plain string.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class PortfolioResourceItemResponse(
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("logable")
    val loggable: LoggableResponse? = null,
    @SerializedName("logable_type")
    val loggableType: String? = null,
    @SerializedName("status")
    val status: String? = null,
)
