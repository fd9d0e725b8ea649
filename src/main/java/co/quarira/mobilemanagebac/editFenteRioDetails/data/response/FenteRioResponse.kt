package co.quarira.mobilemanagebac.editFenteRioDetails.data.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse

/**
 * All fields are nullable with null defaults, so partial payloads deserialize without failing.
 */
data class FenteRioResponse(

	@json.JsonFieldName(value = "unit")
	val unit: Unit? = null,

	@json.JsonFieldName(value = "created_at")
	val createdAt: String? = null,

	@json.JsonFieldName(value = "id")
	val id: Int? = null,

	@json.JsonFieldName(value = "title")
	val title: String? = null,

	@json.JsonFieldName(value = "class")
	val fenteRioClass: ClassSimpleResponse? = null,

	@json.JsonFieldName(value = "end_at")
	val endAt: String? = null,

	@json.JsonFieldName(value = "current")
	val current: Boolean? = null,

	@json.JsonFieldName(value = "teacher_notes")
	val teacherNotes: String? = null,

	@json.JsonFieldName(value = "description")
	val description: String? = null,

	@json.JsonFieldName(value = "start_at")
	val startAt: String? = null,

	@json.JsonFieldName(value = "labels")
	val labels: List<LabelsItemResponse>? = null,

)
