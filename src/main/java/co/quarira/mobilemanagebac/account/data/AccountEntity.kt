/*
 * Value holder for one account, whose fields all default to null.
 */
package co.quarira.mobilemanagebac.account.data

data class AccountEntity(
    val id: Int? = null,
    val fullName: String? = null,
    val role: String? = null,
    val photo: String? = null,
    val currentTimeZone: String? = null,
    val initials: String? = null
)
