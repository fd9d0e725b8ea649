/*
 * Maps a JSON record of display text, a score and two flags through Gson's snake_case key names.
 * Every field is nullable, so a key the JSON omits reads as null.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

data class Binary(

	@SerializedName("icon")
	val icon: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("summary")
	val summary: String? = null,

	@SerializedName("score")
	val score: Int? = null,

	@SerializedName("enabled")
	val enabled: Boolean? = null,

	@SerializedName("selected_by_default")
	val selectedByDefault: Boolean? = null
)
