package co.quarira.mobilemanagebac.events.editing.personal.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so JSON missing any key still maps; fields are
 * bound by the SerializedName keys, not the property names.
 */
data class PersonalEventEntity(

	@SerializedName("duration")
	val duration: Int? = null,

	@SerializedName("end_at")
	val endAt: String? = null,

	@SerializedName("notes")
	val notes: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("all_day")
	val allDay: Boolean? = null,

	@SerializedName("location")
	val location: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("location_kind")
	val locationKind: String? = null,

	@SerializedName("start_at")
	val startAt: String? = null,

	@SerializedName("actions")
	val actions: List<Any?>? = null,

	@SerializedName("url")
	val url: String? = null
)
