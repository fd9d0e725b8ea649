/*
 * Groups what is needed to show one event: its name, display time, group, colours, labels,
 * actions, and assessment and button state.
 */
package co.quarira.mobilemanagebac.data.entity

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.toPersistentList
import app.events.model.AssessmentStatus
import app.events.model.ButtonLabel

/**
 * Every field except name is nullable, so readers must handle null; labelListImmutable turns a
 * null labelList into an empty list.
 */
data class Event(
    val id: Int?,
    val name: String,
    val dateTimeToDisplayHolder: DateTimeToDisplayHolder?,
    val duration: String?,
    val groupName: String?,
    val groupType: String?,
    val type: String?,
    val url: String?,
    val labelList: List<LabelItemEntity>?,
    val fgColor: String?,
    val bgColor: String?,
    val groupId: Int?,
    val allDay: Boolean?,
    val category: String?,
    val actions: List<ActionItemResponse>?,
    val dropboxId: Int?,
    val action: ButtonLabel?,
    val assessedState: AssessmentStatus?,
) {
    // Immutable copy of labelList, built once at construction
    val labelListImmutable = labelList.orEmpty().toPersistentList()
}
