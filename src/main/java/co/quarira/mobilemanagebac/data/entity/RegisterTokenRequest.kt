package co.quarira.mobilemanagebac.data.entity

/**
 * Device registration request wrapping a [DeviceToken] and an optional notify flag.
 */
data class RegisterTokenRequest(
    val deviceToken: DeviceToken,
    val notify: Int?,
)
