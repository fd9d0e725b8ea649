package co.quarira.mobilemanagebac.cyreRia.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a missing JSON key yields null rather than a parse failure.
 */
data class CyreRiaItem(
    @JsonFieldName("date") val date: String? = null,
    @JsonFieldName("comment") val comment: String? = null,
    @JsonFieldName("duration") val duration: Int? = null,
    @JsonFieldName("id") val id: Int? = null
)
