package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with null defaults, so absent JSON keys leave them null.
 */
data class Binary(

	@JsonFieldName("icon")
	val icon: String? = null,

	@JsonFieldName("title")
	val title: String? = null,

	@JsonFieldName("summary")
	val summary: String? = null,

	@JsonFieldName("score")
	val score: Int? = null,

	@JsonFieldName("enabled")
	val enabled: Boolean? = null,

	@JsonFieldName("selected_by_default")
	val selectedByDefault: Boolean? = null
)
