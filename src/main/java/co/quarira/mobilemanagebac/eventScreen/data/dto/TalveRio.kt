package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both the list and each row may be null, so iterate with null checks.
 */
data class TalveRio(

	@field:JsonFieldName("id")
	val id: Int? = null,

	@field:JsonFieldName("grade_scale_rows")
	val talveRioRows: List<TalveRioRows?>? = null,
)
