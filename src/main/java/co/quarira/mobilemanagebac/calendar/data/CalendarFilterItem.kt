package co.quarira.mobilemanagebac.calendar.data

import com.google.gson.annotations.SerializedName

/**
 * One class, group or year group offered as a calendar filter; every field may be missing.
 */
data class CalendarFilterItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("starts_on") val startsOn: String? = null,
    @SerializedName("ends_on") val endsOn: String? = null,
)
