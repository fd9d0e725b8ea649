package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every setting is nullable with a null default, so an absent key reads as null rather than false,
 * zero or an empty list. Callers have to choose their own fallback for each one, such as treating
 * a null availableForClasses as off.
 */
data class AttendanceConfigResponse(
    @c_2("id")
    val id: Int? = null,
    @c_2("use_mf")
    val useMf: Boolean? = null,
    @c_2("rotation_cycle")
    val rotationCycle: Int? = null,
    @c_2("ignore_holidays")
    val ignoreHolidays: Boolean? = null,
    @c_2("start_count_from_zero")
    val startCountFromZero: Boolean? = null,
    @c_2("available_for")
    val availableFor: Int? = null,
    @c_2("available_for_classes")
    val availableForClasses: Boolean? = null,
    @c_2("available_for_homeroom")
    val availableForHomeroom: Boolean? = null,
    @c_2("day_offs")
    val dayOffs: List<String>? = null,
    @c_2("allow_pyp_teachers_to_take_attendance")
    val allowPypTeachersToTakeAttendance: Boolean? = null,
    @c_2("customize_by_day")
    val customizeByDay: Boolean? = null,
    @c_2("customize_by_grade")
    val customizeByGrade: Boolean? = null,
    @c_2("categories")
    val categories: List<AttendanceCategory>? = null,
    @c_2("rotation_days_map")
    val rotationDaysMap: List<RotationDay>? = null
)
