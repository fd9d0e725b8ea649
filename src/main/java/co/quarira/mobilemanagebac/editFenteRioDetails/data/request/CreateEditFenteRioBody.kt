package co.quarira.mobilemanagebac.editFenteRioDetails.data.request

/**
 * Only title is required; the other fields are sent as null when absent.
 */
data class CreateEditFenteRioBody(

	@json.JsonFieldName(value = "title")
	val title: String,

	@json.JsonFieldName(value = "description")
	val description: String?,

	@json.JsonFieldName(value = "teacher_notes")
	val teacherNotes: String?,

	@json.JsonFieldName(value = "start_at")
	val startAt: String?,

	@json.JsonFieldName(value = "end_at")
	val endAt: String?,

)
