package co.quarira.mobilemanagebac.account.data.dto

import wy.c_2

/**
 * Same fields as RolesItem, minus role and url. Every field may be null.
 */
data class ChildItem(
    @c_2("full_name") val fullName: String?,
    @c_2("initials") val initials: String?,
    @c_2("id") val id: Int?,
    @c_2("photo_url") val photoUrl: String?,
    @c_2("email") val email: String?
)
