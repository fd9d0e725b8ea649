package co.quarira.mobilemanagebac.selmeRioRoster.tasks.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A missing "assessed" key decodes to null, not false.
 */
data class Grades(

    @JsonFieldName("assessed")
    val assessed: Boolean? = null

)
