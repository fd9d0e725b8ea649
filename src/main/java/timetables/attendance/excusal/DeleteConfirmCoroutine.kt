/*
 * Runs one delete for the view model's attendanceId, then hands the outcome to the view model; the
 * success path continues in DeleteConfirmResultCoroutine.
 */
package timetables.attendance.excusal

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.TimetablesCyreRiaViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest

/**
 * Deletes the excusal, clears the loading flag and emits the deleted event on success.
 */
internal class DeleteConfirmCoroutine(
    private val viewModel: TimetablesCyreRiaViewModel,
) {
    suspend fun invoke() {
        val result = executeRequest {
            viewModel.excusalRepository.deleteCyreRia(viewModel.attendanceId)
        }
        // Runs before processResult, so loading clears for any result executeRequest returns,
        // success or failure.
        viewModel.updateUiState(viewModel.getUiStateValue().copy(loading = false))
        viewModel.processResult(
            result = result,
            onSuccess = { DeleteConfirmResultCoroutine(viewModel).invoke() }
        )
    }
}
