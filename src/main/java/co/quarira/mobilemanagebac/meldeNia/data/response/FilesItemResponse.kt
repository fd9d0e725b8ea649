/*
 * Holds one file entry parsed by Gson; each field is nullable with a null default, so a key
 * missing from the JSON leaves that field null.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Size and upload time stay raw strings, unparsed.
 */
data class FilesItemResponse(
    @SerializedName("filetype") val filetype: String? = null,
    @SerializedName("gid") val gid: String? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("uploaded_at") val uploadedAt: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("filesize") val fileSize: String? = null,
    @SerializedName("actions") val actions: List<ActionItemResponse>? = null,
    @SerializedName("url") val url: String? = null
)
