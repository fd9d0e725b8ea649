/*
 * Holds the fields sent to create a CAS experience, and Gson writes each property under the
 * snake_case key named in its annotation. Non-null properties must always be supplied by the
 * caller, while nullable ones may be left empty, and under Gson's default settings null values are
 * dropped from the JSON.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName

/**
 * Creativity, action and service each pair a required flag with an optional hours value, while the
 * four approach flags are plain booleans. startDate and endDate are passed on as strings
 * unchanged, so their format is up to the caller.
 */
data class AddCasExperienceBody(
    @SerializedName("cover_image") val coverImage: String,
    @SerializedName("group_id") val groupId: Int?,
    @SerializedName("name") val name: String,
    @SerializedName("cas_project") val casProject: Boolean?,
    @SerializedName("creativity") val creativity: Boolean,
    @SerializedName("creativity_hours") val creativityHours: Float?,
    @SerializedName("action") val action: Boolean,
    @SerializedName("action_hours") val actionHours: Float?,
    @SerializedName("service") val service: Boolean,
    @SerializedName("service_hours") val serviceHours: Float?,
    @SerializedName("service_action_type") val serviceActionType: Int?,
    @SerializedName("ongoing_approach") val ongoingApproach: Boolean,
    @SerializedName("school_based_approach") val schoolBasedApproach: Boolean,
    @SerializedName("community_based_approach") val communityBasedApproach: Boolean,
    @SerializedName("individual_approach") val individualApproach: Boolean,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("supervisor_name") val supervisorName: String?,
    @SerializedName("supervisor_title") val supervisorTitle: String?,
    @SerializedName("supervisor_email") val supervisorEmail: String?,
    @SerializedName("supervisor_contact_number") val supervisorContactNumber: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("activity_proposal") val activityProposal: String?,
    @SerializedName("learning_outcome_ids") val learningOutcomeIds: List<Int>?,
    @SerializedName("educational_outcome_descriptions") val educationalOutcomeDescriptions: List<String>?,
    @SerializedName("notify_cas_advisor_email") val notifyCasAdvisorEmail: Boolean?
)
