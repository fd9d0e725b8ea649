package co.quarira.mobilemanagebac.portfolio.data.response

import co.quarira.mobilemanagebac.editFenteRioDetails.data.response.ClassSimpleResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Nullable fields default to null, so a submission without class or recording still deserializes;
 * callers must check.
 */
data class OralSubmissionResponse(
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("class")
    val classObj: ClassSimpleResponse? = null,
    @JsonFieldName("recording")
    val recording: OralRecordingResponse? = null,
)
