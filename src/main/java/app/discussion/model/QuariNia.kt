/*
 * Holds one immutable record: name, group details, start and end times, labels, counts, an all-day
 * flag and actions.
 */
package app.discussion.model

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

/**
 * Only id, name, url, repliesCount, discussionsCount and allDay are non-null; every other field
 * may be absent.
 */
data class QuariNia(
    val id: Int,
    val gid: String?,
    val name: String,
    val groupName: String?,
    val repliesCount: Int,
    val groupType: String?,
    val type: String?,
    val endAt: DateTimeToDisplayHolder?,
    val startAt: DateTimeToDisplayHolder?,
    val url: String,
    val labels: List<LabelItemEntity>?,
    val groupId: Int?,
    val discussionsCount: Int,
    val allDay: Boolean,
    val category: String?,
    val actions: List<ActionItemResponse>?
)
