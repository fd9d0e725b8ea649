/*
 * JSON form of a personal calendar event, with Gson mapping snake_case keys such as all_day and
 * start_at onto these properties.
 */
package co.quarira.mobilemanagebac.calendar_event.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so keys missing from the JSON stay null.
 */
data class PersonalEvent(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("where")
    val where: String? = null,
    @SerializedName("notes")
    val notes: String? = null,
    @SerializedName("all_day")
    val allDay: Boolean? = null,
    @SerializedName("start_at")
    val startAt: String? = null
)
