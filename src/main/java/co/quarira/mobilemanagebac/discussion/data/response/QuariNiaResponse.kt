/*
 * Holds one QuariNia list item as parsed by Gson, carrying its group, timing, colours, labels,
 * actions, and reply and discussion counts. Times (start_at, end_at) and colours (fgcolor,
 * bgcolor) arrive as raw strings and are not parsed here.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null.
 * Callers must therefore handle absence for each field, id included.
 */
data class QuariNiaResponse(

    @SerializedName("end_at")
    val endAt: String? = null,

    @SerializedName("gid")
    val gid: String? = null,

    @SerializedName("group_name")
    val groupName: String? = null,

    @SerializedName("fgcolor")
    val fgcolor: String? = null,

    @SerializedName("replies_count")
    val repliesCount: Int? = null,

    @SerializedName("group_type")
    val groupType: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("start_at")
    val startAt: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("labels")
    val labels: List<LabelsItemResponse>? = null,

    @SerializedName("bgcolor")
    val bgcolor: String? = null,

    @SerializedName("group_id")
    val groupId: Int? = null,

    @SerializedName("discussions_count")
    val discussionsCount: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("all_day")
    val allDay: Boolean? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("actions")
    val actions: List<ActionItemResponse>? = null
)
