/*
 * Success step of the delete flow: sends CyreRiaDeletedEvent through the view model and changes no
 * UI state.
 */
package timetables.attendance.excusal

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.TimetablesCyreRiaViewModel

internal class DeleteConfirmResultCoroutine(
    private val viewModel: TimetablesCyreRiaViewModel,
) {
    suspend fun invoke() {
        viewModel.sendEvent(CyreRiaDeletedEvent())
    }
}
