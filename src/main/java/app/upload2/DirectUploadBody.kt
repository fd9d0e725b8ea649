package app.upload2

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Serialized as a JSON object with a single "blob" key wrapping the file's size, name, content
 * type and checksum.
 */
class DirectUploadBody(
    @JsonFieldName("blob") private val blob: BlobInfo
) {

    class BlobInfo(
        @JsonFieldName("byte_size") private val byteSize: Long,
        @JsonFieldName("filename") private val fileName: String,
        @JsonFieldName("content_type") private val mimeType: String,
        @JsonFieldName("checksum") private val checksum: String
    )
}
