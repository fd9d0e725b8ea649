package co.quarira.mobilemanagebac.data.entity

/**
 * Device-token payload used for device registration.
 *
 * `name` is optional.
 */
data class DeviceToken(
    val token: String,
    val kind: String,
    val name: String? = null,
)
