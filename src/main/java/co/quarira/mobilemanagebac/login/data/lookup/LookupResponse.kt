package co.quarira.mobilemanagebac.login.data.lookup

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a response without "users" parses to an empty-handed object.
 */
data class LookupResponse(
    @JsonFieldName("users")
    val users: List<UsersItem>? = null
)
