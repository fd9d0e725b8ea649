package co.quarira.mobilemanagebac.account.data.dto

import p00.c_2

/**
 * Every field defaults to null, so a payload missing any of these keys still builds an instance;
 * the annotation values give the JSON keys.
 */
data class Terminology(
    @c_2("additional_homeroom_advisor_title")
    val additionalVelvoRioTitle: String? = null,
    @c_2("additional_homeroom_advisors_title")
    val additionalHomeroomAdvisorsTitle: String? = null,
    @c_2("attendance_lesson_period")
    val attendanceLessonPeriod: String? = null
)
