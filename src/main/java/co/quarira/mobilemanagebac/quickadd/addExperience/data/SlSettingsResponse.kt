/*
 * Gson maps the JSON settings payload onto this class and its three nested types: the top-level
 * keys land in the Features flags, the Terminology labels and a list of activity tags. Every
 * property is nullable with a null default, so any key missing from the JSON leaves its field
 * null. Because the properties are private, outside code reaches only the tag list and the
 * terminology, through explicit getters. Features, title and abbreviation have no getter here.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName

/**
 * Keep the JSON keys in the SerializedName annotations unchanged. Gson matches on those strings,
 * not on the Kotlin property names, so renaming a property is safe but editing a key silently
 * yields null.
 */
data class SlSettingsResponse(

    @SerializedName("features")
    private val features: Features? = null,

    @SerializedName("sl_activity_tags")
    private val slActivityTags: List<SlActivityTagsItem?>? = null,

    @SerializedName("terminology")
    private val terminology: Terminology? = null,

    @SerializedName("title")
    private val title: String? = null,

    @SerializedName("abbreviation")
    private val abbreviation: String? = null
) {
    /**
     * One item of the sl_activity_tags array. Both the list and its elements are nullable, so a
     * JSON null inside the array arrives as a null element that callers must filter out.
     */
    data class SlActivityTagsItem(

        @SerializedName("color")
        private val color: String? = null,

        @SerializedName("name")
        private val name: String? = null,

        @SerializedName("id")
        private val id: Int? = null
    ) {
        /**
         * These hand-written getters exist because the backing properties are private. If a
         * property were public, Kotlin would generate a getId() with the same JVM signature and
         * the class would not compile.
         */
        fun getId():Int? = id
        fun getName():String? = name
        fun getColor():String? = color
    }

    /**
     * Boolean? keeps three states: an absent key gives null, which is distinct from an explicit
     * false. No getter exposes these flags here.
     */
    data class Features(

        @SerializedName("features_award_levels")
        private val featuresAwardLevels: Boolean? = null,

        @SerializedName("features_comments")
        private val featuresComments: Boolean? = null,

        @SerializedName("features_aims_and_goals")
        private val featuresAimsAndGoals: Boolean? = null,

        @SerializedName("features_handbook")
        private val featuresHandbook: Boolean? = null,

        @SerializedName("features_documents")
        private val featuresDocuments: Boolean? = null,

        @SerializedName("features_learning_outcomes")
        private val featuresLearningOutcomes: Boolean? = null,

        @SerializedName("features_mb_guide")
        private val featuresMbGuide: Boolean? = null,

        @SerializedName("features_sl_project")
        private val featuresSlProject: Boolean? = null,

        @SerializedName("features_introduction")
        private val featuresIntroduction: Boolean? = null,

        @SerializedName("features_quickstart_guide")
        private val featuresQuickstartGuide: Boolean? = null,

        @SerializedName("features_questions")
        private val featuresQuestions: Boolean? = null
    )

    /**
     * Labels for concepts, supplied as strings by the server; each is null when its key is absent.
     */
    data class Terminology(

        @SerializedName("terminology_comments")
        private val terminologyComments: String? = null,

        @SerializedName("terminology_aims_and_goals")
        private val terminologyAimsAndGoals: String? = null,

        @SerializedName("terminology_activity_tags")
        private val terminologyActivityTags: String? = null,

        @SerializedName("terminology_activity")
        private val terminologyActivity: String? = null,

        @SerializedName("terminology_award_levels")
        private val terminologyAwardLevels: String? = null,

        @SerializedName("terminology_student_progress")
        private val terminologyStudentProgress: String? = null,

        @SerializedName("terminology_quickstart_guide")
        private val terminologyQuickstartGuide: String? = null,

        @SerializedName("terminology_mb_guide")
        private val terminologyMbGuide: String? = null,

        @SerializedName("terminology_activity_supervisor")
        private val terminologyActivitySupervisor: String? = null,

        @SerializedName("terminology_reflections")
        private val terminologyReflections: String? = null,

        @SerializedName("terminology_learning_outcomes")
        private val terminologyLearningOutcomes: String? = null,

        @SerializedName("terminology_questions")
        private val terminologyQuestions: String? = null,

        @SerializedName("terminology_sl_project")
        private val terminologySlProject: String? = null,

        @SerializedName("terminology_activity_types")
        private val terminologyActivityTypes: String? = null,

        @SerializedName("terminology_documents")
        private val terminologyDocuments: String? = null,

        @SerializedName("terminology_worksheet")
        private val terminologyWorksheet: String? = null
    ){
        // Only six of the sixteen terminology values have getters. Adding access to another one
        // means adding a matching function here.
        fun getTerminologySlProject(): String? = terminologySlProject
        fun getTerminologyActivity(): String? = terminologyActivity
        fun getTerminologyLearningOutcomes(): String? = terminologyLearningOutcomes
        fun getTerminologyActivitySupervisor(): String? = terminologyActivitySupervisor
        fun getTerminologyActivityTags(): String? = terminologyActivityTags
        fun getTerminologyWorksheet(): String? = terminologyWorksheet
    }

    /**
     * Returns the parsed list as it is, with no copy or filtering, or null when the key was
     * absent.
     */
    fun getSlActivityTags(): List<SlActivityTagsItem?>? = slActivityTags
    fun getTerminology(): Terminology? = terminology
}
