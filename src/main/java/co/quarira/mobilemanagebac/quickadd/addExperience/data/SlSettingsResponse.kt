package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its property null rather
 * than failing to parse. Callers must null-check each getter. Only tags and terminology are
 * exposed; features, title and abbreviation are kept private with no getter.
 */
data class SlSettingsResponse(

    @JsonFieldName("features")
    private val features: Features? = null,

    @JsonFieldName("sl_activity_tags")
    private val slActivityTags: List<SlActivityTagsItem?>? = null,

    @JsonFieldName("terminology")
    private val terminology: Terminology? = null,

    @JsonFieldName("title")
    private val title: String? = null,

    @JsonFieldName("abbreviation")
    private val abbreviation: String? = null
) {
    /**
     * One activity tag as sent by the server; id, name and color may each be absent and come back
     * as null.
     */
    data class SlActivityTagsItem(

        @JsonFieldName("color")
        private val color: String? = null,

        @JsonFieldName("name")
        private val name: String? = null,

        @JsonFieldName("id")
        private val id: Int? = null
    ) {
        fun getId():Int? = id
        fun getName():String? = name
        fun getColor():String? = color
    }

    /**
     * Feature flags are nullable Booleans, so null means the key was absent, not false. No getters
     * exist, so these flags are never read through this class.
     */
    data class Features(

        @JsonFieldName("features_award_levels")
        private val featuresAwardLevels: Boolean? = null,

        @JsonFieldName("features_comments")
        private val featuresComments: Boolean? = null,

        @JsonFieldName("features_aims_and_goals")
        private val featuresAimsAndGoals: Boolean? = null,

        @JsonFieldName("features_handbook")
        private val featuresHandbook: Boolean? = null,

        @JsonFieldName("features_documents")
        private val featuresDocuments: Boolean? = null,

        @JsonFieldName("features_learning_outcomes")
        private val featuresLearningOutcomes: Boolean? = null,

        @JsonFieldName("features_mb_guide")
        private val featuresMbGuide: Boolean? = null,

        @JsonFieldName("features_sl_project")
        private val featuresSlProject: Boolean? = null,

        @JsonFieldName("features_introduction")
        private val featuresIntroduction: Boolean? = null,

        @JsonFieldName("features_quickstart_guide")
        private val featuresQuickstartGuide: Boolean? = null,

        @JsonFieldName("features_questions")
        private val featuresQuestions: Boolean? = null
    )

    /**
     * Per-school wording overrides for labels. A null getter result means no override was sent,
     * and the caller has to supply its own default label.
     */
    data class Terminology(

        @JsonFieldName("terminology_comments")
        private val terminologyComments: String? = null,

        @JsonFieldName("terminology_aims_and_goals")
        private val terminologyAimsAndGoals: String? = null,

        @JsonFieldName("terminology_activity_tags")
        private val terminologyActivityTags: String? = null,

        @JsonFieldName("terminology_activity")
        private val terminologyActivity: String? = null,

        @JsonFieldName("terminology_award_levels")
        private val terminologyAwardLevels: String? = null,

        @JsonFieldName("terminology_student_progress")
        private val terminologyStudentProgress: String? = null,

        @JsonFieldName("terminology_quickstart_guide")
        private val terminologyQuickstartGuide: String? = null,

        @JsonFieldName("terminology_mb_guide")
        private val terminologyMbGuide: String? = null,

        @JsonFieldName("terminology_activity_supervisor")
        private val terminologyActivitySupervisor: String? = null,

        @JsonFieldName("terminology_reflections")
        private val terminologyReflections: String? = null,

        @JsonFieldName("terminology_learning_outcomes")
        private val terminologyLearningOutcomes: String? = null,

        @JsonFieldName("terminology_questions")
        private val terminologyQuestions: String? = null,

        @JsonFieldName("terminology_sl_project")
        private val terminologySlProject: String? = null,

        @JsonFieldName("terminology_activity_types")
        private val terminologyActivityTypes: String? = null,

        @JsonFieldName("terminology_documents")
        private val terminologyDocuments: String? = null,

        @JsonFieldName("terminology_worksheet")
        private val terminologyWorksheet: String? = null
    ){
        // Only these six terms have getters; the other terminology fields are parsed but cannot be
        // read from outside.
        fun getTerminologySlProject(): String? = terminologySlProject
        fun getTerminologyActivity(): String? = terminologyActivity
        fun getTerminologyLearningOutcomes(): String? = terminologyLearningOutcomes
        fun getTerminologyActivitySupervisor(): String? = terminologyActivitySupervisor
        fun getTerminologyActivityTags(): String? = terminologyActivityTags
        fun getTerminologyWorksheet(): String? = terminologyWorksheet
    }

    /**
     * Both the list and its entries are nullable, so a null element in the JSON array survives as
     * a null item that consumers must skip.
     */
    fun getSlActivityTags(): List<SlActivityTagsItem?>? = slActivityTags
    fun getTerminology(): Terminology? = terminology
}
