package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a payload missing any key still parses; fileSize
 * arrives as a string.
 */
data class OralRecordingResponse(
    @JsonFieldName("filename")
    val fileName: String? = null,
    @JsonFieldName("filesize")
    val fileSize: String? = null,
    @JsonFieldName("duration")
    val duration: Float? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("url")
    val url: String? = null,
)
