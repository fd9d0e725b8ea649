/*
 * Gson request body pairing photo ids with learning and educational outcome ids; Kotlin forbids
 * null for all three lists.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.data

import com.google.gson.annotations.SerializedName

data class AlbumEvidencesBody(
    @field:SerializedName("photo_ids")
    private val photoIds: ArrayList<Int>,
    @field:SerializedName("learning_outcome_ids")
    private val learningOutcomeIds: List<Int>,
    @field:SerializedName("educational_outcome_ids")
    private val educationalOutcomeIds: List<Int>
)
