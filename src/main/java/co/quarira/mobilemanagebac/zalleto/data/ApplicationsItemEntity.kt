/*
 * Holds one application's display fields without JSON annotations; enabled defaults to true when
 * not given.
 */
package co.quarira.mobilemanagebac.zalleto.data

data class ApplicationsItemEntity(
    val jumpUrl: String? = null,
    val partnerId: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val description: String? = null,
    val longDescription: String? = null,
    val enabled: Boolean = true,
)
