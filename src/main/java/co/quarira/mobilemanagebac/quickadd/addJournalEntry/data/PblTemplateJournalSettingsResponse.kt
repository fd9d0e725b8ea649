package co.quarira.mobilemanagebac.quickadd.addJournalEntry.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a key missing from the payload decodes as null
 * rather than failing; callers must null-check each value, including the lists.
 */
data class PblTemplateJournalSettingsResponse(

	@JsonFieldName("features")
	val features: Features? = null,

	@JsonFieldName("project_connections")
	val projectConnections: List<ProjectConnectionsItem>? = null,

	@JsonFieldName("project_journal_outcomes")
	val projectJournalOutcomes: List<ProjectJournalOutcomesItem>? = null,

	@JsonFieldName("icon")
	val icon: String? = null,

	@JsonFieldName("id")
	val id: Int? = null,

	@JsonFieldName("title")
	val title: String? = null,

	@JsonFieldName("url")
	val url: String? = null
) {
	/**
	 * Each flag is a nullable Boolean, so an absent flag is null, distinct from an explicit false.
	 */
	data class Features(

		@JsonFieldName("feature_presentation_assessment")
		val featurePresentationAssessment: Boolean? = null,

		@JsonFieldName("feature_reflections")
		val featureReflections: Boolean? = null,

		@JsonFieldName("feature_project_assessment")
		val featureProjectAssessment: Boolean? = null,

		@JsonFieldName("feature_notes_and_interviews")
		val featureNotesAndInterviews: Boolean? = null,

		@JsonFieldName("feature_worksheet_guide")
		val featureWorksheetGuide: Boolean? = null,

		@JsonFieldName("feature_term_assessment")
		val featureTermAssessment: Boolean? = null,

		@JsonFieldName("feature_proposal")
		val featureProposal: Boolean? = null,

		@JsonFieldName("feature_todos")
		val featureTodos: Boolean? = null,

		@JsonFieldName("feature_quickstart_guide")
		val featureQuickstartGuide: Boolean? = null,

		@JsonFieldName("feature_journal_guide")
		val featureJournalGuide: Boolean? = null,

		@JsonFieldName("feature_journal")
		val featureJournal: Boolean? = null,

		@JsonFieldName("feature_handbook")
		val featureHandbook: Boolean? = null,

		@JsonFieldName("feature_documents")
		val featureDocuments: Boolean? = null,

		@JsonFieldName("feature_mb_guide")
		val featureMbGuide: Boolean? = null,

		@JsonFieldName("feature_presentation")
		val featurePresentation: Boolean? = null
	)

	/**
	 * Position is carried separately from list order, so sort on it if display order matters.
	 */
	data class ProjectJournalOutcomesItem(

		@JsonFieldName("id")
		val id: Int? = null,

		@JsonFieldName("position")
		val position: Int? = null,

		@JsonFieldName("title")
		val title: String? = null
	)

	data class ProjectConnectionsItem(

		@JsonFieldName("project_template_id")
		val projectTemplateId: Int? = null,

		@JsonFieldName("kind")
		val kind: ConnectionKind? = null,

		@JsonFieldName("project_connection_options")
		val projectConnectionOptions: List<ProjectConnectionOptionsItem>? = null,

		@JsonFieldName("id")
		val id: Int? = null,

		@JsonFieldName("title")
		val title: String? = null,

		@JsonFieldName("color_code")
		val colorCode: String? = null

	) {

		// Values arrive as the snake_case strings named below; a kind outside these four has no
		// matching constant, so renaming a wire string here breaks decoding of that kind.
		enum class ConnectionKind {
			@JsonFieldName("check_boxes")
			CHECK_BOXES,

			@JsonFieldName("radio_buttons")
			RADIO_BUTTONS,

			@JsonFieldName("multi_select")
			MULTI_SELECT,

			@JsonFieldName("single_select")
			SINGLE_SELECT,
		}


		// Options belong to their enclosing connection; the same id may only be meaningful within
		// that connection.
		data class ProjectConnectionOptionsItem(

			@JsonFieldName("id")
			val id: Int? = null,

			@JsonFieldName("title")
			val title: String? = null
		)
	}
}
