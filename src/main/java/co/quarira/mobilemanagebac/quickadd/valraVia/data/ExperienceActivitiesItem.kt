package co.quarira.mobilemanagebac.quickadd.valraVia.data

import co.quarira.mobilemanagebac.quickadd.ib.data.IbResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One experience activity as returned by the server; every field is nullable with a default so a
 * response missing any key still deserializes. Only id, name and the two outcome lists are public,
 * which is all callers can read. The hours fields are typed Any? because their JSON type is not
 * fixed here.
 */
data class ExperienceActivitiesItem(

    @field:JsonFieldName("end_date")
    private val endDate: String? = null,
    @field:JsonFieldName("notes")
    private val notes: String? = null,
    @field:JsonFieldName("supervisor_title")
    private val supervisorTitle: String? = null,
    @field:JsonFieldName("supervisor_name")
    private val supervisorName: String? = null,
    @field:JsonFieldName("cas_project")
    private val casProject: Boolean? = null,
    @field:JsonFieldName("learning_outcomes")
    val learningOutcomes: List<IbResponse.Outcome>? = null,
    @field:JsonFieldName("supervisor_contact_number")
    private val supervisorContactNumber: String? = null,
    @field:JsonFieldName("activity_proposal")
    private val activityProposal: String? = null,
    @field:JsonFieldName("action")
    private val action: Boolean? = null,
    @field:JsonFieldName("service_action_type")
    private val serviceActionType: Int? = null,
    @field:JsonFieldName("id")
    val id: Int? = null,
    @field:JsonFieldName("cover_image")
    private val coverImage: String? = null,
    @field:JsonFieldName("creativity")
    private val creativity: Boolean? = null,
    @field:JsonFieldName("educational_outcomes")
    val educationalOutcomes: List<IbResponse.Outcome>? = null,
    @field:JsonFieldName("start_date")
    private val startDate: String? = null,
    @field:JsonFieldName("community_based_approach")
    private val communityBasedApproach: Boolean? = null,
    @field:JsonFieldName("group")
    private val group: Group? = null,
    @field:JsonFieldName("ongoing_approach")
    private val ongoingApproach: Boolean? = null,
    @field:JsonFieldName("creativity_hours")
    private val creativityHours: Any? = null,
    @field:JsonFieldName("individual_approach")
    private val individualApproach: Boolean? = null,
    @field:JsonFieldName("service_hours")
    private val serviceHours: Any? = null,
    @field:JsonFieldName("url")
    private val url: String? = null,
    @field:JsonFieldName("school_based_approach")
    private val schoolBasedApproach: Boolean? = null,
    @field:JsonFieldName("labels")
    private val labels: List<LabelsItem>? = null,
    @field:JsonFieldName("action_hours")
    private val actionHours: Any? = null,
    @field:JsonFieldName("service")
    private val service: Boolean? = null,
    @field:JsonFieldName("supervisor_email")
    private val supervisorEmail: String? = null,
    @field:JsonFieldName("name")
    val name: String? = null,
) {

    // A label shown on the activity; all fields are private, so it is carried through
    // deserialization but never read outside this class.
    data class LabelsItem(

        @field:JsonFieldName("color")
        private val color: String? = null,
        @field:JsonFieldName("style")
        private val style: Style? = null,
        @field:JsonFieldName("title")
        private val title: String? = null,
        @field:JsonFieldName("icon")
        private val icon: String? = null
    ) {

        /**
         * Colours for a label, kept as the raw strings from the server with no parsing.
         */
        data class Style(

            @field:JsonFieldName("background_color")
            private val backgroundColor: String? = null,
            @field:JsonFieldName("text_color")
            private val textColor: String? = null,
            @field:JsonFieldName("border_color")
            private val borderColor: String? = null
        )
    }

    // Group the activity belongs to; private fields mean callers cannot read it.
    data class Group(

        @field:JsonFieldName("icon")
        private val icon: String? = null,
        @field:JsonFieldName("name")
        private val name: String? = null,
        @field:JsonFieldName("member")
        private val member: Boolean? = null,
        @field:JsonFieldName("members_count")
        private val membersCount: Int? = null,
        @field:JsonFieldName("id")
        private val id: Int? = null,
        @field:JsonFieldName("locked")
        private val locked: Boolean? = null,
        @field:JsonFieldName("url")
        private val url: String? = null
    )
}
