package co.quarira.mobilemanagebac.calendar.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null so an absent or partial JSON object still parses;
 * CalendarEventEntity replaces the nulls with empty strings, zero or false.
 */
data class CalendarEventItem (

    @JsonFieldName("end_at")
    val endAt : String? = null,
    @JsonFieldName("bgcolor")
    val bgColor : String? = null,
    @JsonFieldName("txtcolor")
    val txtColor : String? = null,
    @JsonFieldName("group_id")
    val groupId : Int? = null,
    @JsonFieldName("group_name")
    val groupName : String? = null,
    @JsonFieldName("fgcolor")
    val fgColor : String? = null,
    @JsonFieldName("name")
    val name : String? = null,
    @JsonFieldName("all_day")
    val allDay : Boolean? = null,
    @JsonFieldName("id")
    val id : Int? = null,
    @JsonFieldName("start_at")
    val startAt : String? = null,
    @JsonFieldName("category")
    val category : String? = null,
    @JsonFieldName("type")
    val type : String? = null,
    @JsonFieldName("url")
    val url : String? = null
)
