package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the other responses, fields are mutable and have no defaults.
 */
data class PersonalNoteResponse(
    @JsonFieldName("id") var id: Int?,
    @JsonFieldName("body") var body: String?
)
