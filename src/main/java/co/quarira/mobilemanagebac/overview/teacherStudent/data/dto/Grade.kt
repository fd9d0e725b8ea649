package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both uid and grade are integers; a missing key leaves null.
 */
data class Grade(
    @JsonFieldName("uid")
    val uid: Int? = null,
    @JsonFieldName("grade")
    val grade: Int? = null,
    @JsonFieldName("name")
    val name: String? = null
)
