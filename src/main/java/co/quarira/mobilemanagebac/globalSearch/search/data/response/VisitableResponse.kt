/*
 * Gson-mapped record for one visitable search target, holding its name, id, type, start time, url,
 * labels, icon and program, all nullable.
 */
package co.quarira.mobilemanagebac.globalSearch.search.data.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.data.common.response.Program
import com.google.gson.annotations.SerializedName

data class VisitableResponse(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("type")
    val type: String? = null,
    @SerializedName("start_at")
    val startAt: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("labels")
    val labels: List<LabelsItemResponse>? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("program")
    val program: Program? = null

)
