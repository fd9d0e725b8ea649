package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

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
