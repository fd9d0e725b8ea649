package co.quarira.mobilemanagebac.garriNexDirectory.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A missing items key yields null, not an empty list.
 */
data class ClassFileListResponse(
    @JsonFieldName("items")
    val items: List<ClassFileResponse>? = null
)
