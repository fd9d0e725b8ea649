/*
 * Wraps the "score" value of the "tii" object, kept as a nullable string.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName

data class TurnitinResponse(
    @SerializedName("score")
    var score: String?,
)
