package co.quarira.mobilemanagebac.globalSearch.search.data.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.data.common.response.Program
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so partial payloads still parse; "start_at" stays a
 * raw string and is not parsed into a date here.
 */
data class VisitableResponse(
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,

    @JsonFieldName("type")
    val type: String? = null,
    @JsonFieldName("start_at")
    val startAt: String? = null,
    @JsonFieldName("url")
    val url: String? = null,
    @JsonFieldName("labels")
    val labels: List<LabelsItemResponse>? = null,
    @JsonFieldName("icon")
    val icon: String? = null,
    @JsonFieldName("program")
    val program: Program? = null

)
