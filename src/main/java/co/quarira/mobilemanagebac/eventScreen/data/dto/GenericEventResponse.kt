/*
 * Gson model of one event record that maps snake_case JSON keys onto Kotlin properties.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The start and end times, the URL and the three colour fields stay as raw strings, so any parsing
 * happens where they are used. all_day is a nullable Boolean, so a missing key gives null rather
 * than false.
 */
data class GenericEventResponse(

	@field:SerializedName("end_at")
	val endAt: String? = null,

	@field:SerializedName("group_name")
	val groupName: String? = null,

	@field:SerializedName("fgcolor")
	val fgcolor: String? = null,

	@field:SerializedName("group_type")
	val groupType: String? = null,

	@field:SerializedName("start_at")
	val startAt: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("bgcolor")
	val bgcolor: String? = null,

	@field:SerializedName("txtcolor")
	val txtcolor: String? = null,

	@field:SerializedName("group_id")
	val groupId: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("all_day")
	val allDay: Boolean? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("category")
	val category: String? = null,
)
