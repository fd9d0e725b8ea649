package co.quarira.mobilemanagebac.roster.classes.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Grade attached to a class; all fields nullable with null defaults.
 */
data class Grade(

    @JsonFieldName("uid")
    val uid: Int? = null,

    @JsonFieldName("grade")
    val grade: Int? = null,

    @JsonFieldName("name")
    val name: String? = null
)
