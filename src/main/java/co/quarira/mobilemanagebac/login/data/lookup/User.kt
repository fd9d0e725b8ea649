/*
 * Gson model of one account in the lookup reply, with profile fields and its school; every field
 * defaults to null, so missing JSON keys leave nulls.
 */
package co.quarira.mobilemanagebac.login.data.lookup

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("last_login_at")
    val lastLoginAt: String? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("school")
    val school: School? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null
)
