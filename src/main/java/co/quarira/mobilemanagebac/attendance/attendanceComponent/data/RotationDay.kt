/*
 * Gson maps a date and its rotation_day value here; missing keys stay null.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import com.google.gson.annotations.SerializedName

data class RotationDay(
    @SerializedName("date") val date: String? = null,
    @SerializedName("rotation_day") val rotationDay: String? = null,
)
