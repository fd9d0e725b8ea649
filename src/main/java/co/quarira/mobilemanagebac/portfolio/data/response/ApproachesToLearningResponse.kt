package co.quarira.mobilemanagebac.portfolio.data.response

import p00.c_2

/**
 * Entries nest through children, forming a tree of any depth. Null children may mean a leaf.
 */
data class ApproachesToLearningResponse(

	@c_2("name")
	val name: String? = null,

	@c_2("icon")
	val icon: String? = null,

	@c_2("id")
	val id: Int? = null,

	@c_2("children")
	val children: List<ApproachesToLearningResponse>? = null
)
