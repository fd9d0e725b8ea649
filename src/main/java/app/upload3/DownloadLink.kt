package app.upload3

import com.google.gson.annotations.SerializedName as JsonFieldName

class DownloadLink {

    /**
     * Stays null when the response carries no download_url.
     */
    @JsonFieldName("download_url")
    val downloadUrl: String? = null
}
