package co.quarira.mobilemanagebac.account.data.dto

import app.school.SchoolSource
import wy.c_2

/**
 * Deserialising "source" into SchoolSource depends on how that type is parsed. The trailing comma
 * is valid Kotlin.
 */
data class SchoolResponse(
    @c_2("attendance_enabled") val attendanceEnabled: Boolean?,
    @c_2("name") val name: String?,
    @c_2("beginning_of_week") val beginningOfWeek: String?,
    @c_2("source") val source: SchoolSource?,
    @c_2("pamoja_data_privacy_and_code_of_conduct") val pamojaDataPrivacy: String?,
    @c_2("subdomain") val subdomain: String?,
    @c_2("id") val id: Int?,
)
