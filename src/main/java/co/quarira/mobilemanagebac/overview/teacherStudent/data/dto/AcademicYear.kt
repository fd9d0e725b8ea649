package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Declared field order differs from the domain class, so map by name.
 */
@Parcelize
data class AcademicYear(
    @JsonFieldName("ends_on")
    val endsOn: String? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("starts_on")
    val startsOn: String? = null
) : Parcelable
