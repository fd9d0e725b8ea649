/*
 * Maps a criteria block from JSON through Gson, nesting lists of Criterions and ScoresItem entries
 * beside display text and several flags. Every field is nullable, so keys the JSON omits are left
 * null.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import co.quarira.mobilemanagebac.components.assessment.data.ScoresItem
import com.google.gson.annotations.SerializedName

/**
 * criterions and availableCriteria share the Criterions type. The scores list can be null as a
 * whole, and it can also hold null entries.
 */
data class Criteria(

	@SerializedName("icon")
	val icon: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("summary")
	val summary: String? = null,

	@SerializedName("custom_descriptors")
	val customDescriptors: Boolean? = null,

	@SerializedName("criterions")
	val criterions: List<Criterions>? = null,

	@SerializedName("available_criteria")
	val availableCriteria: List<Criterions>? = null,

	@SerializedName("scores")
	val scores: List<ScoresItem?>? = null,

	@SerializedName("enabled")
	val enabled: Boolean? = null,

	@SerializedName("selected_by_default")
	val selectedByDefault: Boolean? = null,

	@SerializedName("allow_task_specific_clarification")
	val allowTaskSpecificClarification: Boolean? = null

)
