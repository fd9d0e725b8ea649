/*
 * Gson-mapped subject with a name and an id, each null if omitted.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName

data class CoreSubject(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null
)
