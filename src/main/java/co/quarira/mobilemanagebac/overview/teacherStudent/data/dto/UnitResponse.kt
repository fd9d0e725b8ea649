/*
 * Wraps a list of unit items together with its metadata; items may contain null entries.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName
import meta.ClassesMeta

data class UnitResponse(

	@SerializedName("meta")
	val meta: ClassesMeta? = null,

	@SerializedName("items")
	val items: List<UnitItem?>? = null
)
