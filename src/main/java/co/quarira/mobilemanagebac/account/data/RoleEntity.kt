/*
 * Value holder whose five fields all default to null.
 */
package co.quarira.mobilemanagebac.account.data

data class RoleEntity(
    val fullName: String? = null,
    val role: String? = null,
    val id: Int? = null,
    val photoUrl: String? = null,
    val initials: String? = null
)
