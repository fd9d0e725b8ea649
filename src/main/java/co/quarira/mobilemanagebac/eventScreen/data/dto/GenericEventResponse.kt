package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Times, colors and type are kept as raw strings; any parsing or color conversion happens
 * downstream and must tolerate null or malformed values. allDay may be null, distinct from false.
 */
data class GenericEventResponse(

	@field:JsonFieldName("end_at")
	val endAt: String? = null,

	@field:JsonFieldName("group_name")
	val groupName: String? = null,

	@field:JsonFieldName("fgcolor")
	val fgcolor: String? = null,

	@field:JsonFieldName("group_type")
	val groupType: String? = null,

	@field:JsonFieldName("start_at")
	val startAt: String? = null,

	@field:JsonFieldName("type")
	val type: String? = null,

	@field:JsonFieldName("url")
	val url: String? = null,

	@field:JsonFieldName("bgcolor")
	val bgcolor: String? = null,

	@field:JsonFieldName("txtcolor")
	val txtcolor: String? = null,

	@field:JsonFieldName("group_id")
	val groupId: Int? = null,

	@field:JsonFieldName("name")
	val name: String? = null,

	@field:JsonFieldName("all_day")
	val allDay: Boolean? = null,

	@field:JsonFieldName("id")
	val id: Int? = null,

	@field:JsonFieldName("category")
	val category: String? = null,
)
