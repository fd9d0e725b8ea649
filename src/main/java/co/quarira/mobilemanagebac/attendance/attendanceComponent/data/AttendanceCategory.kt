package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelable so it can be passed in a Bundle; status, name, abbreviation and colorCode are all
 * nullable and default to null when the JSON omits them.
 */
@Parcelize
data class AttendanceCategory(
    @c_2("status")
    val status: Int? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("abbreviation")
    val abbreviation: String? = null,
    @c_2("color_code")
    val colorCode: String? = null,
) : Parcelable
