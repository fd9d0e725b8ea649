/*
 * Gson model of one item that reads feature, kind, description and id from JSON; missing keys
 * leave null.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class PortfolioFeatureGuidesItem(

	@SerializedName("feature")
	val feature: String? = null,

	@SerializedName("kind")
	val kind: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("id")
	val id: Int? = null
)
