/*
 * Immutable screen state holding loading flags, menus, events, terms, the chosen term and class
 * header fields together as one UiState value.
 */
package overview.parent.ui

import app.base.UiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceCategory
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsEntity
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

/**
 * Every property has a default, so the no-argument constructor gives a non-loading state with
 * empty lists, empty strings and null attendance, term and class details; being a data class, it
 * can be updated field by field with copy().
 */
data class OverviewParentUiState(
    val loading: Boolean = false,
    val title: StringUiData = StringUiData.EMPTY_VALUE,
    val onTermChangedLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val menuList: List<MenuEntity> = emptyList(),
    val eventList: List<Event> = emptyList(),
    val attendanceCategory: AttendanceCategory? = null,
    val termList: List<TermItem> = emptyList(),
    val chosenTerm: TermItem? = null,
    val className: String = "",
    val coverImageUrl: String = "",
    val classIcon: String = "",
    val score: String = "",
    val subject: StringUiData = StringUiData.EMPTY_VALUE,
    val termAverageScore: String = "",
    val termAverageMark: String = "",
    val classDetails: ClassDetailsEntity? = null
) : UiState
