/*
 * Maps the JSON for a project template's journal settings into nested Kotlin objects through Gson:
 * the template's identity, its feature flags, journal outcomes and connection groups, where each
 * group holds its own options. Every property is nullable with a null default, so a key missing
 * from the payload stays null, and callers must null-check each value.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.data

import com.google.gson.annotations.SerializedName

data class PblTemplateJournalSettingsResponse(

	@SerializedName("features")
	val features: Features? = null,

	@SerializedName("project_connections")
	val projectConnections: List<ProjectConnectionsItem>? = null,

	@SerializedName("project_journal_outcomes")
	val projectJournalOutcomes: List<ProjectJournalOutcomesItem>? = null,

	@SerializedName("icon")
	val icon: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("url")
	val url: String? = null
) {
	/**
	 * Each flag has three states: true, false, or null when the key is absent, so a check such as
	 * featureJournal == true treats a missing flag as off.
	 */
	data class Features(

		@SerializedName("feature_presentation_assessment")
		val featurePresentationAssessment: Boolean? = null,

		@SerializedName("feature_reflections")
		val featureReflections: Boolean? = null,

		@SerializedName("feature_project_assessment")
		val featureProjectAssessment: Boolean? = null,

		@SerializedName("feature_notes_and_interviews")
		val featureNotesAndInterviews: Boolean? = null,

		@SerializedName("feature_worksheet_guide")
		val featureWorksheetGuide: Boolean? = null,

		@SerializedName("feature_term_assessment")
		val featureTermAssessment: Boolean? = null,

		@SerializedName("feature_proposal")
		val featureProposal: Boolean? = null,

		@SerializedName("feature_todos")
		val featureTodos: Boolean? = null,

		@SerializedName("feature_quickstart_guide")
		val featureQuickstartGuide: Boolean? = null,

		@SerializedName("feature_journal_guide")
		val featureJournalGuide: Boolean? = null,

		@SerializedName("feature_journal")
		val featureJournal: Boolean? = null,

		@SerializedName("feature_handbook")
		val featureHandbook: Boolean? = null,

		@SerializedName("feature_documents")
		val featureDocuments: Boolean? = null,

		@SerializedName("feature_mb_guide")
		val featureMbGuide: Boolean? = null,

		@SerializedName("feature_presentation")
		val featurePresentation: Boolean? = null
	)

	/**
	 * position is kept as received, and nothing here sorts outcomes by it.
	 */
	data class ProjectJournalOutcomesItem(

		@SerializedName("id")
		val id: Int? = null,

		@SerializedName("position")
		val position: Int? = null,

		@SerializedName("title")
		val title: String? = null
	)

	/**
	 * A connection group whose kind sets how its options are chosen; colorCode stays the raw
	 * server string.
	 */
	data class ProjectConnectionsItem(

		@SerializedName("project_template_id")
		val projectTemplateId: Int? = null,

		@SerializedName("kind")
		val kind: ConnectionKind? = null,

		@SerializedName("project_connection_options")
		val projectConnectionOptions: List<ProjectConnectionOptionsItem>? = null,

		@SerializedName("id")
		val id: Int? = null,

		@SerializedName("title")
		val title: String? = null,

		@SerializedName("color_code")
		val colorCode: String? = null

	) {

		// Gson matches the annotated wire strings, not the constant names, and a kind string
		// outside these four becomes null.
		enum class ConnectionKind {
			@SerializedName("check_boxes")
			CHECK_BOXES,

			@SerializedName("radio_buttons")
			RADIO_BUTTONS,

			@SerializedName("multi_select")
			MULTI_SELECT,

			@SerializedName("single_select")
			SINGLE_SELECT,
		}


		data class ProjectConnectionOptionsItem(

			@SerializedName("id")
			val id: Int? = null,

			@SerializedName("title")
			val title: String? = null
		)
	}
}
