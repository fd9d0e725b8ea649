package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName
import meta.ClassesMeta

/**
 * Page of units; both the list and its elements may be null.
 */
data class UnitResponse(

	@JsonFieldName("meta")
	val meta: ClassesMeta? = null,

	@JsonFieldName("items")
	val items: List<UnitItem?>? = null
)
