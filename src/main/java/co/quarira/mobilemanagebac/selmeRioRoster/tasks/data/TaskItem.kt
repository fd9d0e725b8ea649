package co.quarira.mobilemanagebac.selmeRioRoster.tasks.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

/**
 * Every JSON field is nullable with a null default, so absent keys never fail decoding.
 * dateTimeHolder and labelList carry no JSON name and are mutable, so they start as null and must
 * be filled in after parsing, for display. Callers must handle null for any field, including id.
 */
data class TaskItem(

    @JsonFieldName("gid")
    val gid: String? = null,

    @JsonFieldName("group_name")
    val groupName: String? = null,

    @JsonFieldName("fgcolor")
    val fgcolor: String? = null,

    @JsonFieldName("group_type")
    val groupType: String? = null,

    @JsonFieldName("dropbox_id")
    val dropboxId: Int? = null,

    @JsonFieldName("type")
    val type: String? = null,

    @JsonFieldName("start_at")
    val startAt: String? = null,

    @JsonFieldName("url")
    val url: String? = null,

    @JsonFieldName("labels")
    val labels: List<LabelsItemResponse>? = null,

    @JsonFieldName("bgcolor")
    val bgcolor: String? = null,

    @JsonFieldName("group_id")
    val groupId: Int? = null,

    @JsonFieldName("name")
    val name: String? = null,

    @JsonFieldName("all_day")
    val allDay: Boolean? = null,

    @JsonFieldName("id")
    val id: Int? = null,

    @JsonFieldName("grades")
    val grades: Grades? = null,

    @JsonFieldName("category")
    val category: String? = null,

    @JsonFieldName("actions")
    val actions: List<ActionItemResponse>? = null,

    @JsonFieldName("discussion_submission_id")
    val discussionSubmissionId: Int? = null,

    @JsonFieldName("discussion_submission_opening_days")
    val discussionSubmissionOpeningDays: Int? = null,

    @JsonFieldName("online_assessment_id")
    val onlineAssessmentId: Int? = null,

    var dateTimeHolder: DateTimeToDisplayHolder? = null,

    var labelList: List<LabelItemEntity>? = null

)
