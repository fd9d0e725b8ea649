package co.quarira.mobilemanagebac.garriNexDirectory.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wraps one file entry with its item type; either part may be absent.
 */
data class ClassFileResponse(
    @JsonFieldName("item")
    val item: ClassFileDataResponse? = null,
    @JsonFieldName("item_type")
    val itemType: String? = null
)
