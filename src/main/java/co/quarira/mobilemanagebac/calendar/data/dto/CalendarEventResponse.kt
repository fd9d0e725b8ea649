/*
 * Gson target wrapping event items under "items"; a missing key leaves null.
 */
package co.quarira.mobilemanagebac.calendar.data.dto

import com.google.gson.annotations.SerializedName

data class CalendarEventResponse (
    @SerializedName("items")
    val items : List<CalendarEventItem>? = null
)
