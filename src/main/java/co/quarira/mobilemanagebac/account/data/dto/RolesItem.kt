package co.quarira.mobilemanagebac.account.data.dto

import wy.c_2

/**
 * Every field is nullable, including id, so a role entry may arrive with no id.
 */
data class RolesItem(
    @c_2("full_name") val fullName: String?,
    @c_2("role") val role: String?,
    @c_2("initials") val initials: String?,
    @c_2("id") val id: Int?,
    @c_2("photo_url") val photoUrl: String?,
    @c_2("email") val email: String?,
    @c_2("url") val url: String?
)
