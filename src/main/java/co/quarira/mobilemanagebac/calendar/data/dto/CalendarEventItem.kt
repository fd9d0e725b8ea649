/*
 * Gson fills this holder from one calendar event JSON object, and SerializedName maps the
 * snake_case keys onto the fields. Every field is nullable with a null default, so a missing key
 * simply stays null. CalendarEventEntity later replaces those nulls with defaults.
 */
package co.quarira.mobilemanagebac.calendar.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Times, colors and type stay raw strings here; parsing and the all-day end rewrite happen in
 * CalendarEventEntity.
 */
data class CalendarEventItem (

    @SerializedName("end_at")
    val endAt : String? = null,
    @SerializedName("bgcolor")
    val bgColor : String? = null,
    @SerializedName("txtcolor")
    val txtColor : String? = null,
    @SerializedName("group_id")
    val groupId : Int? = null,
    @SerializedName("group_name")
    val groupName : String? = null,
    @SerializedName("fgcolor")
    val fgColor : String? = null,
    @SerializedName("name")
    val name : String? = null,
    @SerializedName("all_day")
    val allDay : Boolean? = null,
    @SerializedName("id")
    val id : Int? = null,
    @SerializedName("start_at")
    val startAt : String? = null,
    @SerializedName("category")
    val category : String? = null,
    @SerializedName("type")
    val type : String? = null,
    @SerializedName("url")
    val url : String? = null
)
