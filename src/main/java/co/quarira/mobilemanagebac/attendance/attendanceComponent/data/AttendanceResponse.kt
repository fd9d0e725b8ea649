package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import meta.ResponseMeta

import com.google.gson.annotations.SerializedName as c_2

import java.util.ArrayList

/**
 * items is an ArrayList rather than a List, and it stays null when the response has no items key.
 */
data class AttendanceResponse(
    @c_2("items")
    val items: ArrayList<AttendanceItem>? = null,
    @c_2("meta")
    val meta: ResponseMeta? = null
)
