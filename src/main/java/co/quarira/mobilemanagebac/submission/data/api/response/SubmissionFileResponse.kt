/*
 * Holds one submitted file as parsed from JSON by Gson, with each field read from the key named in
 * its SerializedName annotation.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and the "tii" key holds a nested TurnitinResponse object.
 */
data class SubmissionFileResponse(
    @SerializedName("filename")
    var filename: String?,
    @SerializedName("gid")
    var gid: String?,
    @SerializedName("uploaded_at")
    var uploadedAt: String?,
    @SerializedName("tii")
    var turnitinResponse: TurnitinResponse?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("actions")
    var actions: List<ActionItemResponse>?,
    @SerializedName("url")
    var url: String?,
)
