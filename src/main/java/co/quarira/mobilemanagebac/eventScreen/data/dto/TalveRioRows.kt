package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Score and mark are strings, not numbers; parse before comparing.
 */
data class TalveRioRows(

	@field:JsonFieldName("id")
	val id: Int? = null,

	@field:JsonFieldName("score")
	val score: String? = null,

	@field:JsonFieldName("mark")
	val mark: String? = null,
)
