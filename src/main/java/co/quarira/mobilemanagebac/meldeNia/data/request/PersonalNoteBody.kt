/*
 * Gson request body pairing an optional integer id with required note text.
 */
package co.quarira.mobilemanagebac.meldeNia.data.request

import com.google.gson.annotations.SerializedName

data class PersonalNoteBody(

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("body")
	val body: String
)
