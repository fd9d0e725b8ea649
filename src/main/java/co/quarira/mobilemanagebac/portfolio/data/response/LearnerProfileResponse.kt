/*
 * Gson model of one entry with name, icon and id, each null when missing from the JSON.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class LearnerProfileResponse(

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("icon")
	val icon: String? = null,

	@SerializedName("id")
	val id: Int? = null
)
