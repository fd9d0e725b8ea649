/*
 * Gson request body that sends one evidence URL with the ids of its linked learning and
 * educational outcomes.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.data

import com.google.gson.annotations.SerializedName

data class WebsiteAndYouTubeEvidencesBody(
    @SerializedName("url")
    val url: String,
    @SerializedName("learning_outcome_ids")
    val learningOutcomeIds: List<Int>,
    @SerializedName("educational_outcome_ids")
    val educationalOutcomeIds: List<Int>
)
