package co.quarira.mobilemanagebac.discussion.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable and default to null. Times and colours stay as raw strings here, so
 * callers must parse them and handle null.
 */
data class QuariNiaResponse(

    @c_2("end_at")
    val endAt: String? = null,

    @c_2("gid")
    val gid: String? = null,

    @c_2("group_name")
    val groupName: String? = null,

    @c_2("fgcolor")
    val fgcolor: String? = null,

    @c_2("replies_count")
    val repliesCount: Int? = null,

    @c_2("group_type")
    val groupType: String? = null,

    @c_2("type")
    val type: String? = null,

    @c_2("start_at")
    val startAt: String? = null,

    @c_2("url")
    val url: String? = null,

    @c_2("labels")
    val labels: List<LabelsItemResponse>? = null,

    @c_2("bgcolor")
    val bgcolor: String? = null,

    @c_2("group_id")
    val groupId: Int? = null,

    @c_2("discussions_count")
    val discussionsCount: Int? = null,

    @c_2("name")
    val name: String? = null,

    @c_2("all_day")
    val allDay: Boolean? = null,

    @c_2("id")
    val id: Int? = null,

    @c_2("category")
    val category: String? = null,

    @c_2("actions")
    val actions: List<ActionItemResponse>? = null
)
