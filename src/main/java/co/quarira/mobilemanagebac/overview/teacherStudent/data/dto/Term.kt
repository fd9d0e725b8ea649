package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON shape of a term; dot_color and academic_year map to camelCase properties, and a missing
 * academic_year stays null through conversion.
 */
data class Term(
    @JsonFieldName("ends_on")
    val endsOn: String? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("starts_on")
    val startsOn: String? = null,
    @JsonFieldName("dot_color")
    val dotColor: String? = null,
    @JsonFieldName("academic_year")
    val academicYear: AcademicYear? = null
)
