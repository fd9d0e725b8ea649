package co.quarira.mobilemanagebac.account.data.dto

import co.quarira.mobilemanagebac.school.data.response.ProgramResponse
import wy.c_2

/**
 * The "photo_url" key maps to the property photo, so the JSON name and the Kotlin name differ.
 * Every field may be null.
 */
data class AccountResponse(
    @c_2("full_name") val fullName: String?,
    @c_2("initials") val initials: String?,
    @c_2("role") val role: String?,
    @c_2("last_name") val lastName: String?,
    @c_2("photo_url") val photo: String?,
    @c_2("id") val id: Int?,
    @c_2("middle_name") val middleName: String?,
    @c_2("first_name") val firstName: String?,
    @c_2("email") val email: String?,
    @c_2("current_timezone") val currentTimezone: String?,
    @c_2("pamoja_data_privacy") val pamojaDataPrivacy: Map<String, String>?,
    @c_2("program") val program: ProgramResponse?

)
