/*
 * Loads its state once, at creation, from the SavedStateHandle arguments: an attendance item and a
 * category list, which both go into the state in a single copy.
 */
package co.quarira.mobilemanagebac.attendance.comment.viewModel

import androidx.lifecycle.SavedStateHandle
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceCategory
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem
import base.BaseViewModel

class AttendanceCommentViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel<AttendanceCommentUiState>(
    initialState = AttendanceCommentUiState()
)
{
    init {
        // The safe cast means a missing or differently typed value leaves the item null instead of
        // throwing.
        val attendanceItem = savedStateHandle.get<Any>("KEY_ATTENDANCE_ITEM") as? AttendanceItem
        val categories =
            savedStateHandle.get<Any>("KEY_CATEGORIES_LIST") as List<AttendanceCategory>? ?: emptyList()
        setState(state.copy(categories = categories, attendanceItem = attendanceItem))
    }

    /**
     * Reset does nothing, so the loaded state stays as it is.
     */
    override fun reset() { }
}
