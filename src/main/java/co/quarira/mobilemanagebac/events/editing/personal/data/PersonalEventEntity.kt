package co.quarira.mobilemanagebac.events.editing.personal.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so JSON missing any key still maps; fields are
 * bound by the JsonFieldName keys, not the property names.
 */
data class PersonalEventEntity(

	@JsonFieldName("duration")
	val duration: Int? = null,

	@JsonFieldName("end_at")
	val endAt: String? = null,

	@JsonFieldName("notes")
	val notes: String? = null,

	@JsonFieldName("name")
	val name: String? = null,

	@JsonFieldName("all_day")
	val allDay: Boolean? = null,

	@JsonFieldName("location")
	val location: String? = null,

	@JsonFieldName("id")
	val id: Int? = null,

	@JsonFieldName("location_kind")
	val locationKind: String? = null,

	@JsonFieldName("start_at")
	val startAt: String? = null,

	@JsonFieldName("actions")
	val actions: List<Any?>? = null,

	@JsonFieldName("url")
	val url: String? = null
)
