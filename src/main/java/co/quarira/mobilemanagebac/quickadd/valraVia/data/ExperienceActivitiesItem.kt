/*
 * Gson model for one experience activity in a list response, with nested label, label style and
 * group objects. Every property is nullable and defaulted, so a missing or null JSON key leaves
 * the value null instead of failing the parse. Only id, name and the two outcome lists are public.
 * The rest are private and reach other code only through Gson, equals, hashCode and toString.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.data

import co.quarira.mobilemanagebac.quickadd.ib.data.IbResponse
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson uses
 * so that absent keys keep their null defaults. The three hours fields are typed Any, so Gson
 * stores whatever JSON shape arrives: a number becomes a Double, a string a String and an object a
 * map. Equality covers private fields too, so two items with id 7 but different notes are not
 * equal.
 */
data class ExperienceActivitiesItem(

    @field:SerializedName("end_date")
    private val endDate: String? = null,
    @field:SerializedName("notes")
    private val notes: String? = null,
    @field:SerializedName("supervisor_title")
    private val supervisorTitle: String? = null,
    @field:SerializedName("supervisor_name")
    private val supervisorName: String? = null,
    @field:SerializedName("cas_project")
    private val casProject: Boolean? = null,
    @field:SerializedName("learning_outcomes")
    val learningOutcomes: List<IbResponse.Outcome>? = null,
    @field:SerializedName("supervisor_contact_number")
    private val supervisorContactNumber: String? = null,
    @field:SerializedName("activity_proposal")
    private val activityProposal: String? = null,
    @field:SerializedName("action")
    private val action: Boolean? = null,
    @field:SerializedName("service_action_type")
    private val serviceActionType: Int? = null,
    @field:SerializedName("id")
    val id: Int? = null,
    @field:SerializedName("cover_image")
    private val coverImage: String? = null,
    @field:SerializedName("creativity")
    private val creativity: Boolean? = null,
    @field:SerializedName("educational_outcomes")
    val educationalOutcomes: List<IbResponse.Outcome>? = null,
    @field:SerializedName("start_date")
    private val startDate: String? = null,
    @field:SerializedName("community_based_approach")
    private val communityBasedApproach: Boolean? = null,
    @field:SerializedName("group")
    private val group: Group? = null,
    @field:SerializedName("ongoing_approach")
    private val ongoingApproach: Boolean? = null,
    @field:SerializedName("creativity_hours")
    private val creativityHours: Any? = null,
    @field:SerializedName("individual_approach")
    private val individualApproach: Boolean? = null,
    @field:SerializedName("service_hours")
    private val serviceHours: Any? = null,
    @field:SerializedName("url")
    private val url: String? = null,
    @field:SerializedName("school_based_approach")
    private val schoolBasedApproach: Boolean? = null,
    @field:SerializedName("labels")
    private val labels: List<LabelsItem>? = null,
    @field:SerializedName("action_hours")
    private val actionHours: Any? = null,
    @field:SerializedName("service")
    private val service: Boolean? = null,
    @field:SerializedName("supervisor_email")
    private val supervisorEmail: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
) {

    // One label on the activity. Every field is private, so outside code can only compare or print
    // labels, and a missing style object stays null.
    data class LabelsItem(

        @field:SerializedName("color")
        private val color: String? = null,
        @field:SerializedName("style")
        private val style: Style? = null,
        @field:SerializedName("title")
        private val title: String? = null,
        @field:SerializedName("icon")
        private val icon: String? = null
    ) {

        /**
         * Colour trio for drawing a label, kept as the raw strings the server sends, without
         * parsing.
         */
        data class Style(

            @field:SerializedName("background_color")
            private val backgroundColor: String? = null,
            @field:SerializedName("text_color")
            private val textColor: String? = null,
            @field:SerializedName("border_color")
            private val borderColor: String? = null
        )
    }

    // Group the activity belongs to. All seven fields are private, so its member count or locked
    // state cannot be read from outside except through toString.
    data class Group(

        @field:SerializedName("icon")
        private val icon: String? = null,
        @field:SerializedName("name")
        private val name: String? = null,
        @field:SerializedName("member")
        private val member: Boolean? = null,
        @field:SerializedName("members_count")
        private val membersCount: Int? = null,
        @field:SerializedName("id")
        private val id: Int? = null,
        @field:SerializedName("locked")
        private val locked: Boolean? = null,
        @field:SerializedName("url")
        private val url: String? = null
    )
}
