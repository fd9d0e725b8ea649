/*
 * Gson target for a term JSON object, mapping snake_case keys to nullable fields with a nested
 * academic year; the data-package Term constructor turns it into the parcelable model.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName

data class Term(
    @SerializedName("ends_on")
    val endsOn: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("starts_on")
    val startsOn: String? = null,
    @SerializedName("dot_color")
    val dotColor: String? = null,
    @SerializedName("academic_year")
    val academicYear: AcademicYear? = null
)
