/*
 * Gson target for a filter item list under "items"; a missing key leaves null.
 */
package co.quarira.mobilemanagebac.calendar.data

import com.google.gson.annotations.SerializedName

data class ResponseCalendarFilter(
   @SerializedName("items") val items:List<CalendarFilterItem>? = null
)
