/*
 * Gson shape of one group in a roster list: JSON keys members_count and archived_at map onto
 * camel-case fields, while locked, member and archivedAt may be absent and come through as null.
 */
package co.quarira.mobilemanagebac.roster.groups.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName

data class GroupResponse(
    val name: String,
    val icon: String,
    @SerializedName("members_count") val membersCount: Int,
    val id: Int,
    val actions: List<ActionItemResponse>,
    val url: String,
    val locked: Boolean?,
    val member: Boolean?,
    @SerializedName("archived_at") val archivedAt: String?
)
