package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Same shape as Binary minus score; missing keys stay null.
 */
data class Comment(

	@JsonFieldName("icon")
	val icon: String? = null,

	@JsonFieldName("title")
	val title: String? = null,

	@JsonFieldName("summary")
	val summary: String? = null,

	@JsonFieldName("enabled")
	val enabled: Boolean? = null,

	@JsonFieldName("selected_by_default")
	val selectedByDefault: Boolean? = null
)
