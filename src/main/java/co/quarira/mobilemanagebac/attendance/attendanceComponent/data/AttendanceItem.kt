/*
 * Parcelable attendance record for one user on one date, combining Gson-mapped fields with
 * statusButtonList, which has no SerializedName and is filled in locally.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import android.os.Parcelable

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data.TimetablesResponse

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class AttendanceItem(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("notes")
    val notes: String? = null,
    @SerializedName("attendance_excusal")
    val cyreRia: TimetablesResponse.AttendanceExcusalsItem? = null,
    @SerializedName("attendance_category")
    val attendanceCategory: AttendanceCategory? = null,
    @SerializedName("user")
    val user: AttendanceUser? = null,
    // Not part of the JSON payload; set locally
    val statusButtonList: List<AttendanceCategory>? = null
) : Parcelable
