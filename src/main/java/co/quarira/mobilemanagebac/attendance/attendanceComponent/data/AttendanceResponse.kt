/*
 * Gson envelope for a page of attendance records, holding the items list plus ResponseMeta.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import meta.ResponseMeta

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * items is a nullable java.util.ArrayList, so an absent key leaves it null, not empty.
 */
data class AttendanceResponse(
    @SerializedName("items")
    val items: ArrayList<AttendanceItem>? = null,
    @SerializedName("meta")
    val meta: ResponseMeta? = null
)
