package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with null defaults; callers must handle a user with no name, photo or
 * email.
 */
data class EventUserResponse(

	@field:JsonFieldName("full_name")
	val fullName: String? = null,

	@field:JsonFieldName("role")
	val role: String? = null,

	@field:JsonFieldName("initials")
	val initials: String? = null,

	@field:JsonFieldName("id")
	val id: Int? = null,

	@field:JsonFieldName("photo_url")
	val photoUrl: String? = null,

	@field:JsonFieldName("email")
	val email: String? = null,
)
