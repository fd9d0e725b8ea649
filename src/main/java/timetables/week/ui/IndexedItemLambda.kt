/*
 * Renders one body row of the week table for a lazy list index, passing that row's cells and the
 * shared click handlers to tableRow.
 */
package timetables.week.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState

internal class IndexedItemLambda(
    private val items: List<List<TimetablesWeekPageUiState.Table.TableCell>>,
    private val callbacks: CellActions,
) : @Composable LazyItemScope.(
    index: Int,
) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or List.get throws IndexOutOfBoundsException.
        val tableRow = items[index]
        tableRow(
            tableRow = tableRow,
            callbacks = callbacks,
        )
        verticalDivider()
    }
}
