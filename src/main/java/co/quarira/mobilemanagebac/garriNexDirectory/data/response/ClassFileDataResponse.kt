/*
 * Holds the raw fields of one class file item as Gson maps them from JSON. Every field is nullable
 * with a null default, so any key missing from the payload stays null.
 */
package co.quarira.mobilemanagebac.garriNexDirectory.data.response

import com.google.gson.annotations.SerializedName

data class ClassFileDataResponse(
    @SerializedName("filetype")
    val filetype: String? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("uploaded_at")
    val uploadedAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("filesize")
    val filesize: String? = null,
    @SerializedName("url")
    val url: String? = null
)
