/*
 * Gson model of an oral recording's file metadata; the filename and filesize keys map to
 * camel-case properties, and filesize arrives as a string.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class OralRecordingResponse(
    @SerializedName("filename")
    val fileName: String? = null,
    @SerializedName("filesize")
    val fileSize: String? = null,
    @SerializedName("duration")
    val duration: Float? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("url")
    val url: String? = null,
)
