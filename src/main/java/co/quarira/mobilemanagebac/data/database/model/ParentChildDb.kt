/*
 * Holds one child's id, name, initials and photo URL as plain values.
 */
package co.quarira.mobilemanagebac.data.database.model

data class ParentChildDb(
    val id: String,
    val name: String,
    val initials: String,
    val photoUrl: String
)
