/*
 * Gson model of the lookup reply, holding a nullable list of user entries.
 */
package co.quarira.mobilemanagebac.login.data.lookup

import com.google.gson.annotations.SerializedName

data class LookupResponse(
    @SerializedName("users")
    val users: List<UsersItem>? = null
)
