/*
 * Gson model of a provider's client id and tenant, both nullable strings.
 */
package co.quarira.mobilemanagebac.login.data.lookup

import com.google.gson.annotations.SerializedName

data class Office365(
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("tenant")
    val tenant: String? = null
)
