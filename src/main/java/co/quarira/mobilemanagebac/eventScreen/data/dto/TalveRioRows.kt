/*
 * One row of the grade_scale_rows array. Both score and mark are kept as strings.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

data class TalveRioRows(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("score")
	val score: String? = null,

	@field:SerializedName("mark")
	val mark: String? = null,
)
