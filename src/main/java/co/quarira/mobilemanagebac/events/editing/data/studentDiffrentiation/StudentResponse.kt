package co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation

import com.google.gson.annotations.SerializedName
import meta.ClassesMeta

/**
 * Data class which contains student remote data
 */
data class StudentResponse(
    @SerializedName("meta")
    val meta: ClassesMeta? = null,

    @SerializedName("items")
    val items: List<StudentEntity>? = null
)
