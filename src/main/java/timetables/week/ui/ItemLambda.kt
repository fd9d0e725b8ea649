/*
 * Composes the table's attendanceExcusals row as one lazy list item and calls verticalDivider
 * after it, with the shared cell click handlers.
 */
package timetables.week.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState

internal class ItemLambda(
    private val table: TimetablesWeekPageUiState.Table,
    private val callbacks: CellActions,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // This uses the same row and divider steps as the weekday header; only the source row
        // differs.
        tableRow(
            tableRow = table.attendanceExcusals,
            callbacks = callbacks,
        )
        verticalDivider()
    }
}
