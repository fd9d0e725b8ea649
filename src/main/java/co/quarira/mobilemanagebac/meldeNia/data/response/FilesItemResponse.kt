package co.quarira.mobilemanagebac.meldeNia.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a payload missing any key still parses. Size and
 * upload time stay as raw strings, unparsed here.
 */
data class FilesItemResponse(
    @JsonFieldName("filetype") val filetype: String? = null,
    @JsonFieldName("gid") val gid: String? = null,
    @JsonFieldName("filename") val filename: String? = null,
    @JsonFieldName("uploaded_at") val uploadedAt: String? = null,
    @JsonFieldName("icon") val icon: String? = null,
    @JsonFieldName("id") val id: Int? = null,
    @JsonFieldName("filesize") val fileSize: String? = null,
    @JsonFieldName("actions") val actions: List<ActionItemResponse>? = null,
    @JsonFieldName("url") val url: String? = null
)
