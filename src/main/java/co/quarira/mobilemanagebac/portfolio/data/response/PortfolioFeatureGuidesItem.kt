package co.quarira.mobilemanagebac.portfolio.data.response

import p00.c_2

/**
 * Every field defaults to null, so a missing key never fails construction.
 */
data class PortfolioFeatureGuidesItem(

	@c_2("feature")
	val feature: String? = null,

	@c_2("kind")
	val kind: String? = null,

	@c_2("description")
	val description: String? = null,

	@c_2("id")
	val id: Int? = null
)
