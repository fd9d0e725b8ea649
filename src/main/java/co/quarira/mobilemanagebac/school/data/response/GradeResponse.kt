/*
 * Gson-mapped, parcelable grade entry; every field is nullable, so a missing JSON key arrives as
 * null.
 */
package co.quarira.mobilemanagebac.school.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class GradeResponse(
    @field:SerializedName("uid")
    val uid: Long?,
    @field:SerializedName("grade")
    val grade: Int?,
    @field:SerializedName("name")
    val name: String?,
): Parcelable
