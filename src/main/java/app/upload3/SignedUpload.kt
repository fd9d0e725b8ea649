package app.upload3

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Response fields bind by the JSON names in the annotations; any field absent from the response
 * stays null.
 */
class SignedUpload {

    @JsonFieldName("signed_id")
    val signedId: String? = null

    @JsonFieldName("direct_upload")
    val directUpload: DirectUpload? = null

    class DirectUpload {

        @JsonFieldName("url")
        var url: String? = null

        @JsonFieldName("headers")
        var headers: UploadHeaders? = null

        class UploadHeaders {

            /**
             * Keys keep their HTTP header spelling so the map can be sent with the upload request
             * unchanged.
             */
            @JsonFieldName("Content-Type")
            var contentType: String? = null

            @JsonFieldName("Content-MD5")
            var contentMd5: String? = null

            @JsonFieldName("Content-Disposition")
            var contentDisposition: String? = null
        }
    }
}
