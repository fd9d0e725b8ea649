package co.quarira.mobilemanagebac.garriNexDirectory.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so absent JSON keys leave null rather than failing.
 */
data class ClassFileDataResponse(
    @JsonFieldName("filetype")
    val filetype: String? = null,
    @JsonFieldName("filename")
    val filename: String? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("uploaded_at")
    val uploadedAt: String? = null,
    @JsonFieldName("updated_at")
    val updatedAt: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("filesize")
    val filesize: String? = null,
    @JsonFieldName("url")
    val url: String? = null
)
