/*
 * Gson model holding the "download_url" JSON field, which is null when absent.
 */
package app.upload3

import com.google.gson.annotations.SerializedName

class DownloadLink {

    @SerializedName("download_url")
    val downloadUrl: String? = null
}
