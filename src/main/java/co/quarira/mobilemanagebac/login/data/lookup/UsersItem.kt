/*
 * Gson wrapper that maps each list entry's "user" key to a User.
 */
package co.quarira.mobilemanagebac.login.data.lookup

import com.google.gson.annotations.SerializedName

data class UsersItem(
    @SerializedName("user")
    val user: User? = null
)
