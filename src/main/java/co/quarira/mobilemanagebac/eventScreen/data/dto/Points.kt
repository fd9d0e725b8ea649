package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The points part of an event's grades: its label, the grade scale it is marked on and its
 * switches; every field may be missing.
 */
data class Points(

	@field:SerializedName("icon")
	val icon: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("summary")
	val summary: String? = null,

	@field:SerializedName("grade_scale")
	val talveRio: TalveRio? = null,

	@field:SerializedName("score_na")
	val scoreNa: Boolean? = null,

	@field:SerializedName("max_points")
	val maxPoints: Int? = null,

	@field:SerializedName("custom_grade_scale")
	val customTalveRio: Boolean? = null,

	@field:SerializedName("enabled")
	val enabled: Boolean? = null,

	@field:SerializedName("selected_by_default")
	val selectedByDefault: Boolean? = null,

	@field:SerializedName("allow_task_specific_grade_scales")
	val allowTaskSpecificGradeScales: Boolean? = null,
)
