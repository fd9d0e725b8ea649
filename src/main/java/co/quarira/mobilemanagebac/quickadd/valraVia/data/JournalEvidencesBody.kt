package co.quarira.mobilemanagebac.quickadd.valraVia.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for a written journal entry; body is required, while either outcome id list may be
 * null, unlike the album body.
 */
data class JournalEvidencesBody(
    @field:JsonFieldName("body")
    private val body: String,
    @field:JsonFieldName("learning_outcome_ids")
    private val learningOutcomeIds: List<Int>?,
    @field:JsonFieldName("educational_outcome_ids")
    private val educationalOutcomeIds: List<Int>?
)
