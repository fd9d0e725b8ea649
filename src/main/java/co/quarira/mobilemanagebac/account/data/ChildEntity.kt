/*
 * Value holder for a child where only name and id must be non-null.
 */
package co.quarira.mobilemanagebac.account.data

data class ChildEntity(
    val fullName: String,
    val initials: String?,
    val id: String,
    val photoUrl: String?
)
