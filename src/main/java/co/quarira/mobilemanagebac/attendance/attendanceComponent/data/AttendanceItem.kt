package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import android.os.Parcelable

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data.TimetablesResponse

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * statusButtonList has no annotation and is filled in locally, and it still travels when the item
 * is parcelled.
 */
@Parcelize
data class AttendanceItem(
    @c_2("date")
    val date: String? = null,
    @c_2("notes")
    val notes: String? = null,
    @c_2("attendance_excusal")
    val cyreRia: TimetablesResponse.AttendanceExcusalsItem? = null,
    @c_2("attendance_category")
    val attendanceCategory: AttendanceCategory? = null,
    @c_2("user")
    val user: AttendanceUser? = null,
    // Not part of the JSON payload; set locally
    val statusButtonList: List<AttendanceCategory>? = null
) : Parcelable
