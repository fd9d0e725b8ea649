package co.quarira.mobilemanagebac.garriNexDirectory.data.response

import json.JsonFieldName

/**
 * A missing items key yields null, not an empty list.
 */
data class ClassFileListResponse(
    @JsonFieldName("items")
    val items: List<ClassFileResponse>? = null
)
