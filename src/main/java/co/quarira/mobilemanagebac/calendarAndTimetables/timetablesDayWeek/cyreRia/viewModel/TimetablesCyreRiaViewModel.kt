/*
 * Holds the read-only details of one excusal for display, built from whichever day or week item
 * arrived in saved state. The init block fills the UI state once. It prefers the day item field by
 * field, then the week item, and otherwise falls back to empty text. Deletion takes two steps:
 * onDeleteClick asks for confirmation, and deleteAction then performs it. onEditClick sends
 * ShowEdit built from the current state.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.timetables.ui.CyreRia
import app.ui2.DateFormats
import app.ui2.UserRoleResolver
import attendance.excusal.data.CyreRiaRepository
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState
import timetables.attendance.excusal.DeleteConfirmCoroutine
import timetables.attendance.excusal.CyreRiaEvent
import cyreRia.CyreRiaEditingData
import timetables.attendance.excusal.TimetablesCyreRiaUiState

class TimetablesCyreRiaViewModel(
    internal val excusalRepository: CyreRiaRepository,
    rolesManager: UserRoleResolver,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<TimetablesCyreRiaUiState>(TimetablesCyreRiaUiState()) {

    private val dayItem = savedStateHandle.get<CyreRia>("ARG_DAY_ATTENDANCE_EXCUSAL")
    private val weekItem = savedStateHandle.get<TimetablesWeekPageUiState.Table.TableCell.CyreRia>("ARG_WEEK_ATTENDANCE_EXCUSAL")

    /**
     * Only parents see the edit and delete buttons.
     */
    private val isParent = rolesManager.isParent()
    /**
     * If neither item is present, the id becomes -1.
     */
    internal val attendanceId = dayItem?.id ?: weekItem?.attendanceId ?: ARG_UNSPECIFIED_INT
    /**
     * Stays null when neither item carries a submitted time; the date and time text then become
     * empty, and editing is blocked.
     */
    private val date = dayItem?.submitted ?: weekItem?.submitted

    init {
        setState {
            copy(
                showEditAndDeleteButtons = isParent,
                submittedDate = date?.let { DateFormats.serverDateFormatter_MMM_DD_YYYY.format(it) }.orEmpty(),
                submittedTime = date?.let { DateFormats.uiTimeAmPmFormatter.format(it) }.orEmpty(),
                duration = dayItem?.duration ?: weekItem?.duration.orEmpty(),
                submittedByPhotoUrl = dayItem?.submittedBy?.photoUrl ?: weekItem?.submittedBy?.photoUrl ?: "",
                submittedByInitials = dayItem?.submittedBy?.initials ?: weekItem?.submittedBy?.initials ?: "",
                submittedByName = dayItem?.submittedBy?.name ?: weekItem?.submittedBy?.name ?: "",
                reason = dayItem?.reason ?: weekItem?.reason.orEmpty()
            )
        }
    }

    override fun initialize() {}

    /** Deletes the excusal; loading is cleared after, and the deleted event is sent on success. */
    suspend fun deleteAction() = DeleteConfirmCoroutine(this).invoke()

    /** Asks the screen to confirm the deletion first. */
    fun onDeleteClick() = sendEvent(CyreRiaEvent())

    /** Opens the edit screen on this excusal; nothing happens while its date is unknown. */
    fun onEditClick() {
        val day = date ?: return
        // Duration and reason come from the state filled in init, not from the original items.
        sendEvent(ShowEdit(CyreRiaEditingData(attendanceId, day, state.duration, state.reason)))
    }

    private companion object {
        const val ARG_UNSPECIFIED_INT = -1
    }
}
