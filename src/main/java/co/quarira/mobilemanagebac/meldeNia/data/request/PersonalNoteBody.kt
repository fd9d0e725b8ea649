package co.quarira.mobilemanagebac.meldeNia.data.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for a personal note; the id may be null, while body is always required.
 */
data class PersonalNoteBody(

	@field:JsonFieldName("id")
	val id: Int?,

	@field:JsonFieldName("body")
	val body: String
)
