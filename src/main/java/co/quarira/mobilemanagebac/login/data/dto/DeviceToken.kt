package co.quarira.mobilemanagebac.login.data.dto

import serialization.JsonFieldName

/**
 * kind defaults to "gcm" when not given.
 */
data class DeviceToken(
    @JsonFieldName("token")
    val token: String? = null,
    @JsonFieldName("kind")
    val kind: String = "gcm",
    @JsonFieldName("name")
    val name: String? = null
)
