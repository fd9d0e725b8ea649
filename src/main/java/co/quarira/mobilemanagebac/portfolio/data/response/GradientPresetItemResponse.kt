/*
 * Gson model for a preset entry: an id, a type and nested properties, each null when absent.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class GradientPresetItemResponse(

    @SerializedName("id")
	val id: String? = null,

    @SerializedName("type")
	val type: String? = null,

    @SerializedName("properties")
	val properties: PropertiesResponse? = null
)
