/*
 * Gson model holding the list of color strings read from the colors key.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class PropertiesResponse(
    @SerializedName("colors")
    val colors: List<String>? = null,
)
