package co.quarira.mobilemanagebac.portfolio.data.response

import p00.c_2

/**
 * Each field lines up by name with a PortfolioTerminology property, for example terminologyGoals
 * with goals. All fields default to null.
 */
data class Terminology(

	@c_2("terminology_resources")
	val terminologyResources: String? = null,

	@c_2("terminology_goals")
	val terminologyGoals: String? = null,

	@c_2("terminology_reflections")
	val terminologyReflections: String? = null,

	@c_2("terminology_connections")
	val terminologyConnections: String? = null,

	@c_2("terminology_timeline")
	val terminologyTimeline: String? = null
)
