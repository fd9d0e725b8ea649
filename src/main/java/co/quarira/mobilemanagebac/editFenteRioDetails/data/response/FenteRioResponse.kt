/*
 * Maps one item from the JSON response, including its unit, its class summary and its labels. All
 * fields are nullable with null defaults, so a partial response still deserializes.
 */
package co.quarira.mobilemanagebac.editFenteRioDetails.data.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse

/**
 * The type Unit here is this package's data class, because a same-package declaration takes
 * precedence over kotlin.Unit. The "class" key maps to fenteRioClass because class is a keyword.
 */
data class FenteRioResponse(

	@com.google.gson.annotations.SerializedName(value = "unit")
	val unit: Unit? = null,

	@com.google.gson.annotations.SerializedName(value = "created_at")
	val createdAt: String? = null,

	@com.google.gson.annotations.SerializedName(value = "id")
	val id: Int? = null,

	@com.google.gson.annotations.SerializedName(value = "title")
	val title: String? = null,

	@com.google.gson.annotations.SerializedName(value = "class")
	val fenteRioClass: ClassSimpleResponse? = null,

	@com.google.gson.annotations.SerializedName(value = "end_at")
	val endAt: String? = null,

	@com.google.gson.annotations.SerializedName(value = "current")
	val current: Boolean? = null,

	@com.google.gson.annotations.SerializedName(value = "teacher_notes")
	val teacherNotes: String? = null,

	@com.google.gson.annotations.SerializedName(value = "description")
	val description: String? = null,

	@com.google.gson.annotations.SerializedName(value = "start_at")
	val startAt: String? = null,

	@com.google.gson.annotations.SerializedName(value = "labels")
	val labels: List<LabelsItemResponse>? = null,

)
