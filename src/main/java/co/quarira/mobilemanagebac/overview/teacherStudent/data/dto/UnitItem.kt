/*
 * Maps one unit entry from JSON through Gson, holding its title, cover, link, duration and labels.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Both count fields arrive as strings, not numbers, so callers must parse them. Each field stays
 * null when its key is absent.
 */
data class UnitItem(

	@SerializedName("cover_url")
	val coverUrl: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("duration_in_weeks")
	val durationInWeeks: Int? = null,

	@SerializedName("lesson_experiences_count")
	val lessonExperiencesCount: String? = null,

	@SerializedName("streams_count")
	val streamsCount: String? = null,

	@SerializedName("url")
	val url: String? = null,
	@SerializedName("labels")
	val labels: List<LabelsItemResponse>? = null,
)
