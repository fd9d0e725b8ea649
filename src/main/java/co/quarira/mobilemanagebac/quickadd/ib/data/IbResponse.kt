package co.quarira.mobilemanagebac.quickadd.ib.data

import com.google.gson.annotations.SerializedName as c_2

data class IbResponse(
    @c_2("cover_url")
    val coverUrl: String? = null,
    @c_2("track_hours")
    val trackHours: Boolean? = null,
    @c_2("icon")
    val icon: String? = null,
    @c_2("activity_description_title")
    val activityDescriptionTitle: String? = null,
    @c_2("description")
    val description: String? = null,
    @c_2("program")
    val program: Program? = null,
    @c_2("show_learning_outcomes")
    val showLearningOutcomes: Boolean? = null,
    @c_2("show_cas_activity_proposal")
    val showCasActivityProposal: Boolean? = null,
    @c_2("cas_activity_proposal_title")
    val casActivityProposalTitle: String? = null,
    @c_2("learning_outcomes")
    val learningOutcomes: List<Outcome>? = null,
    @c_2("cas_advisor")
    val casAdvisor: Advisor? = null,
    @c_2("grade")
    val grade: Grade? = null,
    @c_2("hour_types")
    val hourTypes: List<HourType>? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("id")
    val id: Int? = null,
    @c_2("show_educational_outcomes")
    val showEducationalOutcomes: Boolean? = null,
    @c_2("educational_outcomes")
    val educationalOutcomes: List<Outcome>? = null
) {
    /**
     * Features is a list of plain strings; an absent list and an empty one are both possible and
     * stay distinct.
     */
    data class Program(
        @c_2("uid") val uid: Int? = null,
        @c_2("features") val features: List<String>? = null,
        @c_2("code") val code: String? = null,
        @c_2("color") val color: String? = null,
        @c_2("name") val name: String? = null,
        @c_2("icon") val icon: String? = null,
        @c_2("short_name") val shortName: String? = null,
        @c_2("sl_label") val slLabel: SlLabel? = null,
        @c_2("hl_label") val hlLabel: HlLabel? = null,
    )

    /**
     * Same shape as HlLabel; the two are kept as separate types, so a field added to one is not
     * picked up by the other.
     */
    data class SlLabel(
        @c_2("color") val color: String? = null,
        @c_2("style") val style: Style? = null,
        @c_2("title") val title: String? = null,
    )

    data class HlLabel(
        @c_2("color") val color: String? = null,
        @c_2("style") val style: Style? = null,
        @c_2("title") val title: String? = null,
    )

    data class Style(
        @c_2("background_color") val backgroundColor: String? = null,
        @c_2("text_color") val textColor: String? = null,
        @c_2("border_color") val borderColor: String? = null,
    )

    data class Outcome(
        @c_2("id") val id: Int? = null,
        @c_2("name") val name: String? = null,
        @c_2("icon") val icon: String? = null,
        @c_2("description") val description: String? = null,
    )

    data class Grade(
        @c_2("uid") val uid: Int? = null,
        @c_2("grade") val grade: Int? = null,
        @c_2("name") val name: String? = null,
    )

    /**
     * Position is nullable, so any ordering by it must decide where entries without a position go.
     */
    data class HourType(
        @c_2("id") val id: Int? = null,
        @c_2("label") val label: String? = null,
        @c_2("title") val title: String? = null,
        @c_2("initial") val initial: String? = null,
        @c_2("position") val position: Int? = null,
        @c_2("color_code") val colorCode: String? = null,
    )
}
