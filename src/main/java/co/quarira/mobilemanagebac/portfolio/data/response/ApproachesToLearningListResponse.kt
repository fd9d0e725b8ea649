/*
 * Gson wrapper for the JSON "items" array, which stays null when absent.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class ApproachesToLearningListResponse(

	@SerializedName("items")
	val items: List<ApproachesToLearningResponse>? = null
)
