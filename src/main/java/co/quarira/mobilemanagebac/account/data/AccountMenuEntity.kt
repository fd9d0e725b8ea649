/*
 * Value holder for one menu entry; each field defaults to null.
 */
package co.quarira.mobilemanagebac.account.data

data class AccountMenuEntity(
    val id: String? = null,
    val title: String? = null,
    val url: String? = null,
)
