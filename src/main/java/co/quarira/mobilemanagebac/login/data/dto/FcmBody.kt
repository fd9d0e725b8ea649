package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * notify defaults to 0 but may be set to null explicitly.
 */
data class FcmBody(
    @JsonFieldName("device_token")
    val deviceToken: DeviceToken? = null,
    @JsonFieldName("notify")
    val notify: Int? = 0,
)
