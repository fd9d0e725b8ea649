package co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation

import json.JsonFieldName
import model.ClassesMeta

/**
 * Data class which contains student remote data
 */
data class StudentResponse(
    @JsonFieldName("meta")
    val meta: ClassesMeta? = null,

    @JsonFieldName("items")
    val items: List<StudentEntity>? = null
)
