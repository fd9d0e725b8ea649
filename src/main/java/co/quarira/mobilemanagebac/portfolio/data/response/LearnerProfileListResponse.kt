package co.quarira.mobilemanagebac.portfolio.data.response

import p00.c_2

/**
 * Null when the items key is absent, which is distinct from an empty list.
 */
data class LearnerProfileListResponse(

	@c_2("items")
	val items: List<LearnerProfileResponse>? = null
)
