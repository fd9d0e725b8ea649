package co.quarira.mobilemanagebac.eventScreen.data.dto

import co.quarira.mobilemanagebac.components.assessment.data.ScoresItem
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * criterions and availableCriteria share the Criterions type; scores may hold null entries as well
 * as being null itself.
 */
data class Criteria(

	@JsonFieldName("icon")
	val icon: String? = null,

	@JsonFieldName("title")
	val title: String? = null,

	@JsonFieldName("summary")
	val summary: String? = null,

	@JsonFieldName("custom_descriptors")
	val customDescriptors: Boolean? = null,

	@JsonFieldName("criterions")
	val criterions: List<Criterions>? = null,

	@JsonFieldName("available_criteria")
	val availableCriteria: List<Criterions>? = null,

	@JsonFieldName("scores")
	val scores: List<ScoresItem?>? = null,

	@JsonFieldName("enabled")
	val enabled: Boolean? = null,

	@JsonFieldName("selected_by_default")
	val selectedByDefault: Boolean? = null,

	@JsonFieldName("allow_task_specific_clarification")
	val allowTaskSpecificClarification: Boolean? = null

)
