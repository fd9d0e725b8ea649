/*
 * Gson model of the subject object nested in a coursework component, mapping snake_case JSON keys
 * to camelCase properties; every field is nullable.
 */
package co.quarira.mobilemanagebac.events.editing.task.data

import com.google.gson.annotations.SerializedName

data class ECourseworkSubjectResponse(
    @SerializedName("ec_subject_name")
    val ecSubjectName: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("level")
    val level: String?,
    @SerializedName("core_subject_id")
    val coreSubjectId: Int?,
)
