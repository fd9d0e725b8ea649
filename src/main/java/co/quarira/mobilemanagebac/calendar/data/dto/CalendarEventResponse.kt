package co.quarira.mobilemanagebac.calendar.data.dto

import json.JsonFieldName

/**
 * A missing "items" key leaves the list null, not empty.
 */
data class CalendarEventResponse (
    @JsonFieldName("items")
    val items : List<CalendarEventItem>? = null
)
