/*
 * Gson model of a coursework component's JSON, with a name, an id and a nested subject object;
 * every field is nullable.
 */
package co.quarira.mobilemanagebac.events.editing.task.data

import com.google.gson.annotations.SerializedName

data class ECourseworkComponentDetailsResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("ecoursework_subject")
    val ecourseworkSubject: ECourseworkSubjectResponse?,
)
