/*
 * Has the same shape as Binary without the score field. It is a Gson-mapped record whose nullable
 * fields stay null when the JSON leaves out their keys.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

data class Comment(

	@SerializedName("icon")
	val icon: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("summary")
	val summary: String? = null,

	@SerializedName("enabled")
	val enabled: Boolean? = null,

	@SerializedName("selected_by_default")
	val selectedByDefault: Boolean? = null
)
