/*
 * Immutable state of one day page: items stay null until set, and emptyPeriodList defaults to
 * false.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.viewModel

import app.base.UiState

import kotlinx.collections.immutable.ImmutableList

data class TimetablesPageUiState(
    val items: ImmutableList<Any>? = null,
    val emptyPeriodList: Boolean = false
) : UiState
