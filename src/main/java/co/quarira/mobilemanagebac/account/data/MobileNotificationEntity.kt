/*
 * Wraps a single nullable flag that defaults to null.
 */
package co.quarira.mobilemanagebac.account.data

data class MobileNotificationEntity(
    val mobilePushes: Boolean? = null,
)
