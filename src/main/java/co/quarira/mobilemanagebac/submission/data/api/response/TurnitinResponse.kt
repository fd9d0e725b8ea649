package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Score arrives as a string, not a number.
 */
data class TurnitinResponse(
    @JsonFieldName("score")
    var score: String?,
)
