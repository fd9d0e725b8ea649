package co.quarira.mobilemanagebac.quickadd.valraVia.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for a URL evidence; each field is serialized under the JSON name in its annotation,
 * both id lists sent as given.
 */
data class WebsiteAndYouTubeEvidencesBody(
    @JsonFieldName("url")
    val url: String,
    @JsonFieldName("learning_outcome_ids")
    val learningOutcomeIds: List<Int>,
    @JsonFieldName("educational_outcome_ids")
    val educationalOutcomeIds: List<Int>
)
