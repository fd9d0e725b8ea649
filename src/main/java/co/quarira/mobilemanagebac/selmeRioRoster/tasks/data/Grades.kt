package co.quarira.mobilemanagebac.selmeRioRoster.tasks.data

import app.json.JsonFieldName

/**
 * A missing "assessed" key decodes to null, not false.
 */
data class Grades(

    @JsonFieldName("assessed")
    val assessed: Boolean? = null

)
