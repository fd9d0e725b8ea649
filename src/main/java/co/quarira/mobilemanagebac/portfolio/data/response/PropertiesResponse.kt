package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A missing "colors" key yields null, not an empty list.
 */
data class PropertiesResponse(
    @JsonFieldName("colors")
    val colors: List<String>? = null,
)
