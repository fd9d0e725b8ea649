package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName

/** Request body for adding a service learning experience. */
data class AddSlExperienceBody(
    @SerializedName("cover_image") val coverImage: String,
    @SerializedName("group_id") val groupId: Int?,
    @SerializedName("name") val name: String,
    @SerializedName("cas_project") val casProject: Boolean?,
    @SerializedName("cas_activity_hours") val casActivityHours: List<AddSaExperienceBody.CasActivityHour>?,
    @SerializedName("sl_activity_tag_ids") val slActivityTagIds: List<Int>?,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("supervisor_name") val supervisorName: String?,
    @SerializedName("supervisor_title") val supervisorTitle: String?,
    @SerializedName("supervisor_email") val supervisorEmail: String?,
    @SerializedName("supervisor_contact_number") val supervisorContactNumber: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("learning_outcome_ids") val learningOutcomeIds: List<Int>?,
    @SerializedName("notify_cas_advisor_email") val notifyCasAdvisorEmail: Boolean?,
)
