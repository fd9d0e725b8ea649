package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike CriterionsDescriptors, min and max values arrive as strings here, so compare them only
 * after parsing.
 */
data class DescriptorsItem(

	@field:JsonFieldName("value")
	val value: String? = null,

	@field:JsonFieldName("min_value")
	val minValue: String? = null,

	@field:JsonFieldName("descriptor")
	val descriptor: String? = null,

	@field:JsonFieldName("max_value")
	val maxValue: String? = null,
)
