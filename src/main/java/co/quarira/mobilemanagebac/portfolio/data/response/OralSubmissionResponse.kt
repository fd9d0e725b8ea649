/*
 * Gson model linking an oral submission to its class and recording; the JSON key class maps to
 * classObj because class is a Kotlin keyword.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import co.quarira.mobilemanagebac.editFenteRioDetails.data.response.ClassSimpleResponse
import com.google.gson.annotations.SerializedName

data class OralSubmissionResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("class")
    val classObj: ClassSimpleResponse? = null,
    @SerializedName("recording")
    val recording: OralRecordingResponse? = null,
)
