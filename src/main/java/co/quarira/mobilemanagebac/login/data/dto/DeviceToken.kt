/*
 * Gson body for one device token; kind defaults to "gcm" when omitted.
 */
package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName

data class DeviceToken(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("kind")
    val kind: String = "gcm",
    @SerializedName("name")
    val name: String? = null
)
