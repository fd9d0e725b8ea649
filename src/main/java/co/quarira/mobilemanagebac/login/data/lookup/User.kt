package co.quarira.mobilemanagebac.login.data.lookup

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with null defaults, so any subset of keys in the response deserializes
 * without failure.
 */
data class User(
    @JsonFieldName("last_login_at")
    val lastLoginAt: String? = null,
    @JsonFieldName("role")
    val role: String? = null,
    @JsonFieldName("gender")
    val gender: String? = null,
    @JsonFieldName("school")
    val school: School? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("language")
    val language: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("email")
    val email: String? = null,
    @JsonFieldName("avatar_url")
    val avatarUrl: String? = null
)
