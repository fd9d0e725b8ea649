package co.quarira.mobilemanagebac.calendar.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A missing "items" key leaves the list null, not empty.
 */
data class CalendarEventResponse (
    @JsonFieldName("items")
    val items : List<CalendarEventItem>? = null
)
