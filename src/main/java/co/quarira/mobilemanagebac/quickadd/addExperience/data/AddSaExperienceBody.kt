package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/** Request body for adding an activity experience. */
data class AddSaExperienceBody(
    @JsonFieldName("cover_image") val coverImage: String,
    @JsonFieldName("group_id") val groupId: Int?,
    @JsonFieldName("name") val name: String,
    @JsonFieldName("location") val location: String,
    @JsonFieldName("cas_activity_hours") val casActivityHours: List<CasActivityHour>?,
    @JsonFieldName("start_date") val startDate: String,
    @JsonFieldName("end_date") val endDate: String,
    @JsonFieldName("supervisor_name") val supervisorName: String?,
    @JsonFieldName("supervisor_title") val supervisorTitle: String?,
    @JsonFieldName("supervisor_email") val supervisorEmail: String?,
    @JsonFieldName("supervisor_contact_number") val supervisorContactNumber: String?,
    @JsonFieldName("notes") val notes: String?,
    @JsonFieldName("activity_proposal") val activityProposal: String?,
    @JsonFieldName("organization") val organization: String?,
    @JsonFieldName("activity_aim") val activityAim: String?,
    @JsonFieldName("learning_outcome_ids") val learningOutcomeIds: List<Int>?,
    @JsonFieldName("notify_cas_advisor_email") val notifyCasAdvisorEmail: Boolean?,
) {
    /**
     * One entry per hour type, sent under cas_activity_hours. AddSlExperienceBody reuses this
     * type, so a field change here alters both request bodies. Each entry keeps its hour type id
     * and hours value; the enabled flag travels with it rather than the entry being dropped, so
     * the receiver must honour enabled.
     */
    data class CasActivityHour(
        @JsonFieldName("hour_type_id") val hourTypeId: Int,
        @JsonFieldName("hours") val hours: Float,
        @JsonFieldName("enabled") val enabled: Boolean,
    )
}
