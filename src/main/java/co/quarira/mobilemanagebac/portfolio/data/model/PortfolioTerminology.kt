/*
 * Holds five optional display labels, each null unless given.
 */
package co.quarira.mobilemanagebac.portfolio.data.model

data class PortfolioTerminology(
    val resources: String? = null,
    val goals: String? = null,
    val reflections: String? = null,
    val connections: String? = null,
    val timeline: String? = null
)
