package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for creating a CAS experience. The three strand flags are required booleans, while
 * each matching hours value is nullable, so a strand can be set without hours. Start and end dates
 * are plain strings, so their format is not checked here. Approach flags are all required and
 * independent, so several may be true at once.
 */
data class AddCasExperienceBody(
    @JsonFieldName("cover_image") val coverImage: String,
    @JsonFieldName("group_id") val groupId: Int?,
    @JsonFieldName("name") val name: String,
    @JsonFieldName("cas_project") val casProject: Boolean?,
    @JsonFieldName("creativity") val creativity: Boolean,
    @JsonFieldName("creativity_hours") val creativityHours: Float?,
    @JsonFieldName("action") val action: Boolean,
    @JsonFieldName("action_hours") val actionHours: Float?,
    @JsonFieldName("service") val service: Boolean,
    @JsonFieldName("service_hours") val serviceHours: Float?,
    @JsonFieldName("service_action_type") val serviceActionType: Int?,
    @JsonFieldName("ongoing_approach") val ongoingApproach: Boolean,
    @JsonFieldName("school_based_approach") val schoolBasedApproach: Boolean,
    @JsonFieldName("community_based_approach") val communityBasedApproach: Boolean,
    @JsonFieldName("individual_approach") val individualApproach: Boolean,
    @JsonFieldName("start_date") val startDate: String,
    @JsonFieldName("end_date") val endDate: String,
    @JsonFieldName("supervisor_name") val supervisorName: String?,
    @JsonFieldName("supervisor_title") val supervisorTitle: String?,
    @JsonFieldName("supervisor_email") val supervisorEmail: String?,
    @JsonFieldName("supervisor_contact_number") val supervisorContactNumber: String?,
    @JsonFieldName("notes") val notes: String?,
    @JsonFieldName("activity_proposal") val activityProposal: String?,
    @JsonFieldName("learning_outcome_ids") val learningOutcomeIds: List<Int>?,
    @JsonFieldName("educational_outcome_descriptions") val educationalOutcomeDescriptions: List<String>?,
    @JsonFieldName("notify_cas_advisor_email") val notifyCasAdvisorEmail: Boolean?
)
