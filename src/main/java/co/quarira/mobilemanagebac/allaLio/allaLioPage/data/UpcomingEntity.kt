/*
 * Holds one upcoming calendar item: its zoned start with a display form, an optional end, the
 * event type, optional dropbox and online assessment ids, labels and actions.
 */
package co.quarira.mobilemanagebac.allaLio.allaLioPage.data

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.toPersistentList
import co.quarira.mobilemanagebac.calendar.data.CalendarEventViewType
import org.threeten.bp.ZonedDateTime

data class UpcomingEntity(
    val groupName: String?,
    private val fgColor: String?,
    val startAtZoned: ZonedDateTime,
    val startAtToDisplay: DateTimeToDisplayHolder,
    val endAtZoned: ZonedDateTime?,
    val typeEnum: CalendarEventViewType?,
    val url: String?,
    val dropboxId: Int?,
    val onlineAssessmentId: Int?,
    val labels: List<LabelItemEntity>?,
    private val bgColor: String?,
    private val groupId: Int?,
    val name: String,
    val allDay: Boolean,
    val id: Int,
    private val category: String?,
    val actions: ArrayList<ActionItemResponse>?,
    val assessed: Boolean?,
) {
    /**
     * Built once at construction, so a null labels list becomes an empty persistent list and the
     * UI never has to check for null.
     */
    val labelsImmutable = labels.orEmpty().toPersistentList()
}
