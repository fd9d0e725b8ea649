/*
 * Gson-mapped subject group with a name, an icon string and an id, each null if absent.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName

data class CoreSubjectGroup(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("id")
    val id: Int? = null
)
