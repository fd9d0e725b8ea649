/*
 * Describes the JSON body sent to add an activity experience, with Gson mapping each camelCase
 * property to the snake_case key in its @SerializedName annotation. Cover image, name, location,
 * start date and end date are non-null, so a body cannot be built without them. Every other field
 * is nullable. The nested CasActivityHour type is also used for the service-learning body's
 * cas_activity_hours list.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName

/** Request body for adding an activity experience. */
data class AddSaExperienceBody(
    @SerializedName("cover_image") val coverImage: String,
    @SerializedName("group_id") val groupId: Int?,
    @SerializedName("name") val name: String,
    @SerializedName("location") val location: String,
    @SerializedName("cas_activity_hours") val casActivityHours: List<CasActivityHour>?,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("supervisor_name") val supervisorName: String?,
    @SerializedName("supervisor_title") val supervisorTitle: String?,
    @SerializedName("supervisor_email") val supervisorEmail: String?,
    @SerializedName("supervisor_contact_number") val supervisorContactNumber: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("activity_proposal") val activityProposal: String?,
    @SerializedName("organization") val organization: String?,
    @SerializedName("activity_aim") val activityAim: String?,
    @SerializedName("learning_outcome_ids") val learningOutcomeIds: List<Int>?,
    @SerializedName("notify_cas_advisor_email") val notifyCasAdvisorEmail: Boolean?,
) {
    /**
     * Each entry is one element of the cas_activity_hours array. For example, CasActivityHour(3,
     * 1.5f, true) serializes as {"hour_type_id":3,"hours":1.5,"enabled":true}.
     */
    data class CasActivityHour(
        @SerializedName("hour_type_id") val hourTypeId: Int,
        @SerializedName("hours") val hours: Float,
        @SerializedName("enabled") val enabled: Boolean,
    )
}
