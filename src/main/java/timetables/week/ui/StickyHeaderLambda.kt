/*
 * Composes the table's weekdays row as one lazy list item and calls verticalDivider after it,
 * passing along the shared CellActions.
 */
package timetables.week.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState

internal class StickyHeaderLambda(
    private val table: TimetablesWeekPageUiState.Table,
    private val callbacks: CellActions,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Because composables emit in call order, the row comes before whatever verticalDivider
        // draws.
        tableRow(
            tableRow = table.weekdays,
            callbacks = callbacks,
        )
        verticalDivider()
    }
}
