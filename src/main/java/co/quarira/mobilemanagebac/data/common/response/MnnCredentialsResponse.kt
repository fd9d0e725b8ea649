package co.quarira.mobilemanagebac.data.common.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Token and host default to null when the payload omits them.
 */
data class MnnCredentialsResponse(
    @c_2("token")
    var token: String? = null,
    @c_2("host")
    var host: String? = null,
)
