/*
 * Gson model of a signed upload response: a signedId plus a nested DirectUpload that holds a
 * target URL and its header values.
 */
package app.upload3

import com.google.gson.annotations.SerializedName

class SignedUpload {

    @SerializedName("signed_id")
    val signedId: String? = null

    @SerializedName("direct_upload")
    val directUpload: DirectUpload? = null

    class DirectUpload {

        @SerializedName("url")
        var url: String? = null

        @SerializedName("headers")
        var headers: UploadHeaders? = null

        /**
         * Each field maps to a literal HTTP header name, hyphens and capitals included, and stays
         * null when missing from the JSON.
         */
        class UploadHeaders {

            @SerializedName("Content-Type")
            var contentType: String? = null

            @SerializedName("Content-MD5")
            var contentMd5: String? = null

            @SerializedName("Content-Disposition")
            var contentDisposition: String? = null
        }
    }
}
