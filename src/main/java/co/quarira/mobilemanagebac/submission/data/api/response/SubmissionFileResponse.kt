package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable because the server may omit any of them; the "tii" key carries the
 * Turnitin result.
 */
data class SubmissionFileResponse(
    @JsonFieldName("filename")
    var filename: String?,
    @JsonFieldName("gid")
    var gid: String?,
    @JsonFieldName("uploaded_at")
    var uploadedAt: String?,
    @JsonFieldName("tii")
    var turnitinResponse: TurnitinResponse?,
    @JsonFieldName("id")
    var id: Int?,
    @JsonFieldName("actions")
    var actions: List<ActionItemResponse>?,
    @JsonFieldName("url")
    var url: String?,
)
