/*
 * Gson model that reads five snake_case JSON keys with a "terminology_" prefix into camelCase
 * fields; any field whose key is missing stays null.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class Terminology(

	@SerializedName("terminology_resources")
	val terminologyResources: String? = null,

	@SerializedName("terminology_goals")
	val terminologyGoals: String? = null,

	@SerializedName("terminology_reflections")
	val terminologyReflections: String? = null,

	@SerializedName("terminology_connections")
	val terminologyConnections: String? = null,

	@SerializedName("terminology_timeline")
	val terminologyTimeline: String? = null
)
