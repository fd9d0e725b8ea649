/*
 * Gson model holding three optional label strings from a terminology payload; a key missing from
 * the JSON leaves its field null.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The singular advisor-title key maps to additionalVelvoRioTitle, and the plural key maps to
 * additionalHomeroomAdvisorsTitle.
 */
data class Terminology(
    @SerializedName("additional_homeroom_advisor_title")
    val additionalVelvoRioTitle: String? = null,
    @SerializedName("additional_homeroom_advisors_title")
    val additionalHomeroomAdvisorsTitle: String? = null,
    @SerializedName("attendance_lesson_period")
    val attendanceLessonPeriod: String? = null
)
