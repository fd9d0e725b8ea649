/*
 * Gson wrapper for the JSON "items" list of learner profile entries.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class LearnerProfileListResponse(

	@SerializedName("items")
	val items: List<LearnerProfileResponse>? = null
)
