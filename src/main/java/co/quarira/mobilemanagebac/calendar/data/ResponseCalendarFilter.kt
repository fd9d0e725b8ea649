package co.quarira.mobilemanagebac.calendar.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A missing "items" key leaves the list null, not empty.
 */
data class ResponseCalendarFilter(
   @JsonFieldName("items") val items:List<CalendarFilterItem>? = null
)
