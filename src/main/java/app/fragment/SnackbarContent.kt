/*
 * Renders the top bar's delete icon button only when showEditAndDeleteButtons is true. Its click
 * goes to onDeleteClick, and its icon comes from the shared deleteIconContent lambda.
 */
package app.fragment

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.ui.TimetablesCyreRiaCallbacks
import timetables.attendance.excusal.TimetablesCyreRiaUiState

@Composable
fun SnackbarContent(
    uiState: TimetablesCyreRiaUiState,
    callbacks: TimetablesCyreRiaCallbacks
) {
    if (uiState.showEditAndDeleteButtons) {
        IconButton(
            onClick = callbacks.onDeleteClick,
            content = ComposeSingletons.deleteIconContent
        )
    }
}
