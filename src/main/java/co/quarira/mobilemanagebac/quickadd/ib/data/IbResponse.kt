/*
 * Maps a JSON object onto IbResponse and its nested types through Gson, with each @SerializedName
 * giving the snake_case key for a camelCase property. Every property is nullable and defaults to
 * null, so a key that is absent from the payload leaves null. Nested objects and arrays map onto
 * the inner classes, and Style and Outcome are each reused in two places.
 */
package co.quarira.mobilemanagebac.quickadd.ib.data

import com.google.gson.annotations.SerializedName

/**
 * The Boolean flags are nullable, so a caller has three cases to handle: true, false and a missing
 * key (null).
 */
data class IbResponse(
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("track_hours")
    val trackHours: Boolean? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("activity_description_title")
    val activityDescriptionTitle: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("program")
    val program: Program? = null,
    @SerializedName("show_learning_outcomes")
    val showLearningOutcomes: Boolean? = null,
    @SerializedName("show_cas_activity_proposal")
    val showCasActivityProposal: Boolean? = null,
    @SerializedName("cas_activity_proposal_title")
    val casActivityProposalTitle: String? = null,
    @SerializedName("learning_outcomes")
    val learningOutcomes: List<Outcome>? = null,
    @SerializedName("cas_advisor")
    val casAdvisor: Advisor? = null,
    @SerializedName("grade")
    val grade: Grade? = null,
    @SerializedName("hour_types")
    val hourTypes: List<HourType>? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("show_educational_outcomes")
    val showEducationalOutcomes: Boolean? = null,
    @SerializedName("educational_outcomes")
    val educationalOutcomes: List<Outcome>? = null
) {
    /**
     * Both sl_label and hl_label are read from inside the program object, not from the top level.
     */
    data class Program(
        @SerializedName("uid") val uid: Int? = null,
        @SerializedName("features") val features: List<String>? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("color") val color: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("short_name") val shortName: String? = null,
        @SerializedName("sl_label") val slLabel: SlLabel? = null,
        @SerializedName("hl_label") val hlLabel: HlLabel? = null,
    )

    /**
     * It has the same three keys as HlLabel but is a separate type, so a change to one does not
     * carry over to the other.
     */
    data class SlLabel(
        @SerializedName("color") val color: String? = null,
        @SerializedName("style") val style: Style? = null,
        @SerializedName("title") val title: String? = null,
    )

    data class HlLabel(
        @SerializedName("color") val color: String? = null,
        @SerializedName("style") val style: Style? = null,
        @SerializedName("title") val title: String? = null,
    )

    /**
     * This one Style type holds the style object for both SlLabel and HlLabel.
     */
    data class Style(
        @SerializedName("background_color") val backgroundColor: String? = null,
        @SerializedName("text_color") val textColor: String? = null,
        @SerializedName("border_color") val borderColor: String? = null,
    )

    /**
     * Both learning_outcomes and educational_outcomes are parsed into lists of this type.
     */
    data class Outcome(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("description") val description: String? = null,
    )

    /**
     * The numeric grade and the uid are separate keys, and each may be null on its own.
     */
    data class Grade(
        @SerializedName("uid") val uid: Int? = null,
        @SerializedName("grade") val grade: Int? = null,
        @SerializedName("name") val name: String? = null,
    )

    /**
     * The position is kept as a raw nullable Int, and the class applies no ordering to it.
     */
    data class HourType(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("label") val label: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("initial") val initial: String? = null,
        @SerializedName("position") val position: Int? = null,
        @SerializedName("color_code") val colorCode: String? = null,
    )
}
