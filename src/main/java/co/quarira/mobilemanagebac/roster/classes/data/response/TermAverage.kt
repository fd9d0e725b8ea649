package co.quarira.mobilemanagebac.roster.classes.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Term average keeps score and mark as strings, so no numeric parsing happens here.
 */
data class TermAverage(

    @JsonFieldName("score")
    val score: String? = null,

    @JsonFieldName("mark")
    val mark: String? = null
)
