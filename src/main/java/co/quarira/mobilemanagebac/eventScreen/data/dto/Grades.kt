/*
 * Grading result read by Gson: an assessed flag plus nested criteria, binary, points and comment
 * objects. Each is null when its key is absent.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

data class Grades(

	@field:SerializedName("assessed")
	val assessed: Boolean? = null,

	@field:SerializedName("criteria")
	val criteria: Criteria? = null,

	@field:SerializedName("binary")
	val binary: Binary? = null,

	@field:SerializedName("points")
	val points: Points? = null,

	@field:SerializedName("comment")
	val comment: Comment? = null,
)
