/*
 * Gson request body for a journal entry. The body text is required, while either outcome id list
 * may be null.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.data

import com.google.gson.annotations.SerializedName

data class JournalEvidencesBody(
    @field:SerializedName("body")
    private val body: String,
    @field:SerializedName("learning_outcome_ids")
    private val learningOutcomeIds: List<Int>?,
    @field:SerializedName("educational_outcome_ids")
    private val educationalOutcomeIds: List<Int>?
)
