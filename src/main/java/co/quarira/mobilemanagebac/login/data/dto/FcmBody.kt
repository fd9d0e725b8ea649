/*
 * Request body wrapping a device token with an integer notify, 0 by default.
 */
package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName

data class FcmBody(
    @SerializedName("device_token")
    val deviceToken: DeviceToken? = null,
    @SerializedName("notify")
    val notify: Int? = 0,
)
