/*
 * Gson model of a user tied to an event. It maps snake_case JSON keys such as full_name and
 * photo_url onto nullable properties.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

data class EventUserResponse(

	@field:SerializedName("full_name")
	val fullName: String? = null,

	@field:SerializedName("role")
	val role: String? = null,

	@field:SerializedName("initials")
	val initials: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("photo_url")
	val photoUrl: String? = null,

	@field:SerializedName("email")
	val email: String? = null,
)
