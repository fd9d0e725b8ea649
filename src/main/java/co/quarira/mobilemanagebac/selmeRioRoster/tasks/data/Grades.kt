/*
 * Gson model of a task's grading flag; assessed is null when the key is absent.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.tasks.data

import com.google.gson.annotations.SerializedName

data class Grades(

    @SerializedName("assessed")
    val assessed: Boolean? = null

)
