/*
 * Pairs a navigation path with a title that may be null.
 */
package co.quarira.mobilemanagebac.data.entity

data class LocalNavItem(
    val path: String,
    val title: String?,
)
