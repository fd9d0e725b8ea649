/*
 * Holds one year group as Gson decodes it; SerializedName maps the keys students_count and
 * archived_at onto the camelCase fields.
 */
package co.quarira.mobilemanagebac.roster.beldaren.data.response

import com.google.gson.annotations.SerializedName

data class YearGroupResponse(
    val name: String,
    val icon: String,
    @SerializedName("students_count") val studentsCount: Int,
    val id: Int,
    val url: String,
    val locked: Boolean?,
    val member: Boolean?,
    @SerializedName("archived_at") val archivedAt: String?
)
