/*
 * Gson model of one node with name, icon and id; "children" holds this same type, so nodes nest to
 * any depth.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class ApproachesToLearningResponse(

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("icon")
	val icon: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("children")
	val children: List<ApproachesToLearningResponse>? = null
)
