/*
 * Gson maps a JSON object's "items" array onto a nullable list of TermSet, left null when absent.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import com.google.gson.annotations.SerializedName

data class TermSetsResponse(
    @SerializedName("items")
    val termSets: List<TermSet>? = null
)
