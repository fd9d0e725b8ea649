package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both id and name may be absent in the JSON, leaving null.
 */
data class Group(

	@field:JsonFieldName("id")
	val id: Int? = null,

	@field:JsonFieldName("name")
	val name: String? = null,
)
