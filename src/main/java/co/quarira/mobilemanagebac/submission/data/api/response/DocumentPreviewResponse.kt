/*
 * Gson model holding the document id, token and callback strings for a document preview, each a
 * nullable, mutable property.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName

data class DocumentPreviewResponse(
    @SerializedName("document_id")
    var documentId: String?,
    @SerializedName("token")
    var token: String?,
    @SerializedName("callback")
    var callback: String?
)
