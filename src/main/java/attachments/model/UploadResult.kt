package attachments.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to an editor attachment upload: where the stored file can be fetched and
 * the name it was stored under.
 */
data class UploadResult(
    @SerializedName("url")
    val url: String,
    @SerializedName("file_name")
    val fileName: String
)
