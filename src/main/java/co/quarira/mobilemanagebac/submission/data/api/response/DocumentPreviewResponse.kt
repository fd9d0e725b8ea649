package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * No defaults here, so every property must be supplied on construction; properties are mutable
 * vars.
 */
data class DocumentPreviewResponse(
    @JsonFieldName("document_id")
    var documentId: String?,
    @JsonFieldName("token")
    var token: String?,
    @JsonFieldName("callback")
    var callback: String?
)
