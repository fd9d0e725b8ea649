package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One unit entry. The two counts are typed as String, not Int, so callers must parse them and
 * handle null or non-numeric text; durationInWeeks may be null.
 */
data class UnitItem(

	@JsonFieldName("cover_url")
	val coverUrl: String? = null,

	@JsonFieldName("id")
	val id: Int? = null,

	@JsonFieldName("title")
	val title: String? = null,

	@JsonFieldName("duration_in_weeks")
	val durationInWeeks: Int? = null,

	@JsonFieldName("lesson_experiences_count")
	val lessonExperiencesCount: String? = null,

	@JsonFieldName("streams_count")
	val streamsCount: String? = null,

	@JsonFieldName("url")
	val url: String? = null,
	@JsonFieldName("labels")
	val labels: List<LabelsItemResponse>? = null,
)
