/*
 * Parcelable, Gson-mapped program record that nests its grades as GradeResponse entries.
 */
package co.quarira.mobilemanagebac.school.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so an instance can be built with no arguments and any absent field
 * stays null.
 */
@Parcelize
data class ProgramResponse(
    @field:SerializedName("uid")
    val uid: String? = null,
    @field:SerializedName("code")
    val code: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("short_name")
    val shortName: String? = null,
    @field:SerializedName("icon")
    val icon: String? = null,
    @field:SerializedName("color")
    val color: String? = null,
    @field:SerializedName("grades")
    val grades: List<GradeResponse>? = null
) : Parcelable
