/*
 * Gson body that wraps a file's byte size, name, content type and checksum under "blob", with
 * snake_case keys.
 */
package app.upload2

import com.google.gson.annotations.SerializedName

class DirectUploadBody(
    @SerializedName("blob") private val blob: BlobInfo
) {

    class BlobInfo(
        @SerializedName("byte_size") private val byteSize: Long,
        @SerializedName("filename") private val fileName: String,
        @SerializedName("content_type") private val mimeType: String,
        @SerializedName("checksum") private val checksum: String
    )
}
