package co.quarira.mobilemanagebac.portfolio.data.response

import p00.c_2

/**
 * Every field defaults to null, so a missing key never fails construction.
 */
data class LearnerProfileResponse(

	@c_2("name")
	val name: String? = null,

	@c_2("icon")
	val icon: String? = null,

	@c_2("id")
	val id: Int? = null
)
