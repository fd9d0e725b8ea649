package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each JSON key is bound to its field through the annotation, so Kotlin property names can change
 * without breaking parsing. Every field is nullable with a null default, so missing keys leave
 * null.
 */
data class User(
    @field:JsonFieldName("last_login_at") val lastLoginAt: String? = null,
    @field:JsonFieldName("role") val role: String? = null,
    @field:JsonFieldName("school") val school: School? = null,
    @field:JsonFieldName("name") val name: String? = null,
    @field:JsonFieldName("gender") val gender: String? = null,
    @field:JsonFieldName("program_code") val programCode: String? = null,
    @field:JsonFieldName("language") val language: String? = null,
    @field:JsonFieldName("id") val id: Int? = null,
    @field:JsonFieldName("email") val email: String? = null
)
