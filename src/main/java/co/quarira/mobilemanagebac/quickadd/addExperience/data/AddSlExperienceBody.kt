package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/** Request body for adding a service learning experience. */
data class AddSlExperienceBody(
    @JsonFieldName("cover_image") val coverImage: String,
    @JsonFieldName("group_id") val groupId: Int?,
    @JsonFieldName("name") val name: String,
    @JsonFieldName("cas_project") val casProject: Boolean?,
    @JsonFieldName("cas_activity_hours") val casActivityHours: List<AddSaExperienceBody.CasActivityHour>?,
    @JsonFieldName("sl_activity_tag_ids") val slActivityTagIds: List<Int>?,
    @JsonFieldName("start_date") val startDate: String,
    @JsonFieldName("end_date") val endDate: String,
    @JsonFieldName("supervisor_name") val supervisorName: String?,
    @JsonFieldName("supervisor_title") val supervisorTitle: String?,
    @JsonFieldName("supervisor_email") val supervisorEmail: String?,
    @JsonFieldName("supervisor_contact_number") val supervisorContactNumber: String?,
    @JsonFieldName("notes") val notes: String?,
    @JsonFieldName("learning_outcome_ids") val learningOutcomeIds: List<Int>?,
    @JsonFieldName("notify_cas_advisor_email") val notifyCasAdvisorEmail: Boolean?,
)
