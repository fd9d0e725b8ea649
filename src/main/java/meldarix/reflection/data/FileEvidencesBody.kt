package meldarix.reflection.data

import com.google.gson.annotations.SerializedName

/**
 * Request body for file evidence.
 * POST .../file_evidences
 */
data class FileEvidencesBody(
    @SerializedName("asset_id") val assetId: Int,
    @SerializedName("learning_outcome_ids") val learningOutcomeIds: List<Int>,
    @SerializedName("educational_outcome_ids") val educationalOutcomeIds: List<Int>,
)
