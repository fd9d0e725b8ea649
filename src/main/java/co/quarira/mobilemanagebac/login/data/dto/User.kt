/*
 * Maps a user JSON object to a Kotlin model through Gson, taking each key from the SerializedName
 * on the backing field. Every property defaults to null, so a key missing from the JSON leaves
 * that property null.
 */
package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName

data class User(
    @field:SerializedName("last_login_at") val lastLoginAt: String? = null,
    @field:SerializedName("role") val role: String? = null,
    @field:SerializedName("school") val school: School? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("gender") val gender: String? = null,
    @field:SerializedName("program_code") val programCode: String? = null,
    @field:SerializedName("language") val language: String? = null,
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("email") val email: String? = null
)
