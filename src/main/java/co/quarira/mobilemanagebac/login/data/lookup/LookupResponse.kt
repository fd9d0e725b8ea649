package co.quarira.mobilemanagebac.login.data.lookup

import json.JsonFieldName

/**
 * Every field defaults to null, so a response without "users" parses to an empty-handed object.
 */
data class LookupResponse(
    @JsonFieldName("users")
    val users: List<UsersItem>? = null
)
