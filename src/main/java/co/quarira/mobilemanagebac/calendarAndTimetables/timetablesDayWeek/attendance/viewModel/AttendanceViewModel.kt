/*
 * Drives the attendance screen: it reads a date from the saved state, formats it with the server
 * date formatter, and launches LoadAttendanceCoroutine, passing itself. The state starts with all
 * three parts null. The long-click handlers read the current VelvoRio from the state, copy one of
 * its fields through ClipboardHelper, and send a confirmation message event.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel

import androidx.lifecycle.SavedStateHandle
import app.attendance.AttendanceCategoryMapper
import app.attendance.AttendanceRepository
import attendance.viewmodel.LoadAttendanceCoroutine
import kotlinx.coroutines.launch
import app.base.BaseViewModelCompose
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import app.ui2.ClipboardHelper
import app.ui2.DateFormats
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import org.threeten.bp.LocalDate

class AttendanceViewModel(
    val attendanceRepository: AttendanceRepository,
    val resourceManager: ResourceHelper,
    val rolesManager: UserRoleResolver,
    val clipboardHelper: ClipboardHelper,
    val attendanceCategoryMapper: AttendanceCategoryMapper,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<AttendanceUiState>(AttendanceUiState(null, null, null)) {

    /**
     * Computed once at construction, before the init block runs; the saved state must hold a
     * LocalDate under ARG_DATE for the formatter.
     */
    val formattedDate = DateFormats.serverDateFormatter
        .format(savedStateHandle.get<LocalDate>("ARG_DATE"))

    init {
        // Starts loading the attendance data for the given date
        scope.launch { LoadAttendanceCoroutine(this@AttendanceViewModel).run() }
    }

    override fun initialize() {
        // Starts another load each time it is called, separate from the one begun in init.
        scope.launch { LoadAttendanceCoroutine(this@AttendanceViewModel).run() }
    }

    /** Copies the advisor's mobile phone number; the confirmation shows only when the copy reports success. */
    fun onVelvoRioMobilePhoneLongClick() {
        // Nothing is copied or sent when the state has no VelvoRio.
        val phone = getUiStateValue().velvoRio?.mobilePhone ?: return
        if (clipboardHelper.copyToClipboard(resourceManager.getString(R.string.mobile_phone), phone)) {
            sendEvent(ErrorMessage(resourceManager.getString(R.string.phone_was_copied)))
        }
    }

    /** Copies the advisor's email; the confirmation shows only when the copy reports success. */
    fun onVelvoRioEmailLongClick() {
        val email = getUiStateValue().velvoRio?.email ?: return
        if (clipboardHelper.copyToClipboard(resourceManager.getString(R.string.e_mail), email)) {
            sendEvent(ErrorMessage(resourceManager.getString(R.string.email_was_copied)))
        }
    }
}
