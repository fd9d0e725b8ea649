package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The points part of an event's grades: its label, the grade scale it is marked on and its
 * switches; every field may be missing.
 */
data class Points(

	@field:JsonFieldName("icon")
	val icon: String? = null,

	@field:JsonFieldName("title")
	val title: String? = null,

	@field:JsonFieldName("summary")
	val summary: String? = null,

	@field:JsonFieldName("grade_scale")
	val talveRio: TalveRio? = null,

	@field:JsonFieldName("score_na")
	val scoreNa: Boolean? = null,

	@field:JsonFieldName("max_points")
	val maxPoints: Int? = null,

	@field:JsonFieldName("custom_grade_scale")
	val customTalveRio: Boolean? = null,

	@field:JsonFieldName("enabled")
	val enabled: Boolean? = null,

	@field:JsonFieldName("selected_by_default")
	val selectedByDefault: Boolean? = null,

	@field:JsonFieldName("allow_task_specific_grade_scales")
	val allowTaskSpecificGradeScales: Boolean? = null,
)
