/*
 * Model of one attendance category, readable by Gson and passable as a Parcelable, carrying an
 * integer status, a name, an abbreviation and a colour code string.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class AttendanceCategory(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("abbreviation")
    val abbreviation: String? = null,
    @SerializedName("color_code")
    val colorCode: String? = null,
) : Parcelable
