/*
 * Gson model of the attendance configuration payload, with flags and counters for rotation cycles,
 * holidays, day offs and who may take attendance, plus nested category and rotation-day lists.
 * Every field is nullable with a null default, so a missing key gives null rather than false or
 * zero, and callers must treat null apart from an explicit value.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import com.google.gson.annotations.SerializedName

/**
 * categories reuses AttendanceCategory, the same type that AttendanceItem holds, and
 * rotationDaysMap holds RotationDay entries; dayOffs stays a list of raw strings and is never
 * parsed into dates here.
 */
data class AttendanceConfigResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("use_mf")
    val useMf: Boolean? = null,
    @SerializedName("rotation_cycle")
    val rotationCycle: Int? = null,
    @SerializedName("ignore_holidays")
    val ignoreHolidays: Boolean? = null,
    @SerializedName("start_count_from_zero")
    val startCountFromZero: Boolean? = null,
    @SerializedName("available_for")
    val availableFor: Int? = null,
    @SerializedName("available_for_classes")
    val availableForClasses: Boolean? = null,
    @SerializedName("available_for_homeroom")
    val availableForHomeroom: Boolean? = null,
    @SerializedName("day_offs")
    val dayOffs: List<String>? = null,
    @SerializedName("allow_pyp_teachers_to_take_attendance")
    val allowPypTeachersToTakeAttendance: Boolean? = null,
    @SerializedName("customize_by_day")
    val customizeByDay: Boolean? = null,
    @SerializedName("customize_by_grade")
    val customizeByGrade: Boolean? = null,
    @SerializedName("categories")
    val categories: List<AttendanceCategory>? = null,
    @SerializedName("rotation_days_map")
    val rotationDaysMap: List<RotationDay>? = null
)
