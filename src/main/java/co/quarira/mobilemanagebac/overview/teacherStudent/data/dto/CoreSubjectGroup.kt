package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so a missing key leaves null.
 */
data class CoreSubjectGroup(
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("icon")
    val icon: String? = null,
    @JsonFieldName("id")
    val id: Int? = null
)
