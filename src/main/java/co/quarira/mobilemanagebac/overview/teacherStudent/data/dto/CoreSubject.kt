package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON names match the property names; both may be absent.
 */
data class CoreSubject(
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("id")
    val id: Int? = null
)
