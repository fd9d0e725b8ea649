/*
 * Request body for creating or editing an item; Gson writes each property under its snake_case
 * key.
 */
package co.quarira.mobilemanagebac.editFenteRioDetails.data.request

/**
 * Only title is non-nullable; dates are passed as plain strings and are not parsed or checked
 * here.
 */
data class CreateEditFenteRioBody(

	@com.google.gson.annotations.SerializedName(value = "title")
	val title: String,

	@com.google.gson.annotations.SerializedName(value = "description")
	val description: String?,

	@com.google.gson.annotations.SerializedName(value = "teacher_notes")
	val teacherNotes: String?,

	@com.google.gson.annotations.SerializedName(value = "start_at")
	val startAt: String?,

	@com.google.gson.annotations.SerializedName(value = "end_at")
	val endAt: String?,

)
