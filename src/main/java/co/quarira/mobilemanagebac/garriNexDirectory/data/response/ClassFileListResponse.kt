/*
 * Top-level list payload; items is null when its key is absent.
 */
package co.quarira.mobilemanagebac.garriNexDirectory.data.response

import com.google.gson.annotations.SerializedName

data class ClassFileListResponse(
    @SerializedName("items")
    val items: List<ClassFileResponse>? = null
)
