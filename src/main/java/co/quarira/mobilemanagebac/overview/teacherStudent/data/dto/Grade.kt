/*
 * Gson-mapped grade entry with a uid, an integer grade and a name, each null if absent.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName

data class Grade(
    @SerializedName("uid")
    val uid: Int? = null,
    @SerializedName("grade")
    val grade: Int? = null,
    @SerializedName("name")
    val name: String? = null
)
