/*
 * Immutable screen state for one excusal, updated by copy as DeleteConfirmCoroutine does for
 * loading; strings default empty, flags false.
 */
package timetables.attendance.excusal

import app.base.UiState

data class TimetablesCyreRiaUiState(
    val showEditAndDeleteButtons: Boolean = false,
    val submittedDate: String = "",
    val submittedTime: String = "",
    val duration: String = "",
    val submittedByPhotoUrl: String = "",
    val submittedByInitials: String = "",
    val submittedByName: String = "",
    val reason: String = "",
    val loading: Boolean = false
) : UiState
