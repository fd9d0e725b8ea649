package co.quarira.mobilemanagebac.login.data.lookup

import json.JsonFieldName

/**
 * Wraps each entry of the "users" array, whose element holds a single "user" object.
 */
data class UsersItem(
    @JsonFieldName("user")
    val user: User? = null
)
