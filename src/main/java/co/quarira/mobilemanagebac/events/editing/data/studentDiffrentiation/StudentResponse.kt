package co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation

import com.google.gson.annotations.SerializedName as JsonFieldName
import meta.ClassesMeta

/**
 * Data class which contains student remote data
 */
data class StudentResponse(
    @JsonFieldName("meta")
    val meta: ClassesMeta? = null,

    @JsonFieldName("items")
    val items: List<StudentEntity>? = null
)
