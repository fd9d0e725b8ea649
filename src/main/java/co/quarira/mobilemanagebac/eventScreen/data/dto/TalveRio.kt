/*
 * Gson model whose talveRioRows property reads the grade_scale_rows array. Both the list and its
 * entries may be null.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

data class TalveRio(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("grade_scale_rows")
	val talveRioRows: List<TalveRioRows?>? = null,
)
