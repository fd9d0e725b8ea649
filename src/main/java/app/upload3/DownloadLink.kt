package app.upload3

import json.JsonFieldName

class DownloadLink {

    /**
     * Stays null when the response carries no download_url.
     */
    @JsonFieldName("download_url")
    val downloadUrl: String? = null
}
