/*
 * Gson maps each task entry of a task list response onto this model. Every JSON field is nullable,
 * so missing keys leave nulls rather than failing the parse. The last two fields have no
 * SerializedName and are var, so they can be set after parsing: a display date holder, and label
 * entities alongside the raw labels list.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.tasks.data

import com.google.gson.annotations.SerializedName
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can use
 * it, which keeps these defaults for any key the JSON lacks.
 */
data class TaskItem(

    @SerializedName("gid")
    val gid: String? = null,

    @SerializedName("group_name")
    val groupName: String? = null,

    @SerializedName("fgcolor")
    val fgcolor: String? = null,

    @SerializedName("group_type")
    val groupType: String? = null,

    @SerializedName("dropbox_id")
    val dropboxId: Int? = null,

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

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("all_day")
    val allDay: Boolean? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("grades")
    val grades: Grades? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("actions")
    val actions: List<ActionItemResponse>? = null,

    @SerializedName("discussion_submission_id")
    val discussionSubmissionId: Int? = null,

    @SerializedName("discussion_submission_opening_days")
    val discussionSubmissionOpeningDays: Int? = null,

    @SerializedName("online_assessment_id")
    val onlineAssessmentId: Int? = null,

    var dateTimeHolder: DateTimeToDisplayHolder? = null,

    var labelList: List<LabelItemEntity>? = null

)
