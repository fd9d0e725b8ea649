package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each grading part is optional and may be null independently; assessed null is not the same as
 * false.
 */
data class Grades(

	@field:JsonFieldName("assessed")
	val assessed: Boolean? = null,

	@field:JsonFieldName("criteria")
	val criteria: Criteria? = null,

	@field:JsonFieldName("binary")
	val binary: Binary? = null,

	@field:JsonFieldName("points")
	val points: Points? = null,

	@field:JsonFieldName("comment")
	val comment: Comment? = null,
)
