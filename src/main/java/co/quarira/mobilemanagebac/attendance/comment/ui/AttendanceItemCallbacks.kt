package co.quarira.mobilemanagebac.attendance.comment.ui

import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceCategory
import co.quarira.mobilemanagebac.attendance.comment.viewModel.AttendanceCommentViewModel

/**
 * What the status editor does on the comment screen: the chosen status goes into the edited item.
 */
class AttendanceItemCallbacks(private val viewModel: AttendanceCommentViewModel) {

    fun onCategorySelected(category: AttendanceCategory) {
        // When no item is being edited, attendanceItem stays null and the pick changes nothing;
        // the rest of uiState is copied unchanged.
        viewModel.updateUiState(
            viewModel.uiState.copy(
                attendanceItem = viewModel.uiState.attendanceItem?.copy(attendanceCategory = category)
            )
        )
    }
}
