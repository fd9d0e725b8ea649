/*
 * Maps a school JSON object through Gson, covering the attendance flag, the week-start string, the
 * subdomain and the numeric id.
 */
package co.quarira.mobilemanagebac.account.data.dto

import app.school.SchoolSource
import com.google.gson.annotations.SerializedName

/**
 * Gson parses source into the SchoolSource type. The key pamoja_data_privacy_and_code_of_conduct
 * is kept as a plain string in pamojaDataPrivacy.
 */
data class SchoolResponse(
    @SerializedName("attendance_enabled") val attendanceEnabled: Boolean?,
    @SerializedName("name") val name: String?,
    @SerializedName("beginning_of_week") val beginningOfWeek: String?,
    @SerializedName("source") val source: SchoolSource?,
    @SerializedName("pamoja_data_privacy_and_code_of_conduct") val pamojaDataPrivacy: String?,
    @SerializedName("subdomain") val subdomain: String?,
    @SerializedName("id") val id: Int?,
)
