/*
 * Bundles the click handlers that week-table cells call: one for CyreRia cells and one for period
 * elements.
 */
package timetables.week.ui

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState

class CellActions(
    val onCyreRiaClick: (TimetablesWeekPageUiState.Table.TableCell.CyreRia) -> Unit,
    val onPeriodClick: (TimetablesWeekPageUiState.Table.TableCell.PeriodDayElements.PeriodElement) -> Unit,
)
