package co.quarira.mobilemanagebac.school.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonFieldName

import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so a payload missing any key still builds, and grades may be
 * absent rather than empty. Only short_name differs from its Kotlin name.
 */
@Parcelize
data class ProgramResponse(
    @field:JsonFieldName("uid")
    val uid: String? = null,
    @field:JsonFieldName("code")
    val code: String? = null,
    @field:JsonFieldName("name")
    val name: String? = null,
    @field:JsonFieldName("short_name")
    val shortName: String? = null,
    @field:JsonFieldName("icon")
    val icon: String? = null,
    @field:JsonFieldName("color")
    val color: String? = null,
    @field:JsonFieldName("grades")
    val grades: List<GradeResponse>? = null
) : Parcelable
