/*
 * Gson target holding a token and host string, both nullable with null defaults.
 */
package co.quarira.mobilemanagebac.data.common.response

import com.google.gson.annotations.SerializedName

data class MnnCredentialsResponse(
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("host")
    var host: String? = null,
)
