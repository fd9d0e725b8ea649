/*
 * Gson model for a descriptor entry. Its min_value and max_value keys are read as strings, not
 * numbers, and keys missing from the JSON stay null.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

data class DescriptorsItem(

	@field:SerializedName("value")
	val value: String? = null,

	@field:SerializedName("min_value")
	val minValue: String? = null,

	@field:SerializedName("descriptor")
	val descriptor: String? = null,

	@field:SerializedName("max_value")
	val maxValue: String? = null,
)
