/*
 * Holds the homeroom screen's state as one immutable snapshot: the selected tab, refresh flag,
 * attendance top-bar choices and each component's nested state. Only attendanceAvailable lacks a
 * default, so callers must always supply it.
 */
package co.quarira.mobilemanagebac.homeroom.viewModel

import advisorycomments.AdvisoryCommentsUiState
import classattendance.ClassAttendanceState
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.TermSet
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import co.quarira.mobilemanagebac.school.domain.model.Program
import homeroomtab.HomeroomTab
import app.base.UiState

/**
 * Defaults start on the attendance tab with empty lists and no chosen program, term set or term;
 * both nested component states are built with true.
 */
data class HomeroomUiState(
    // HomeroomScreen
    val chosenTab: HomeroomTab = HomeroomTab.ATTENDANCE,
    val attendanceAvailable: Boolean,
    val isRefreshing: Boolean = false,
    // Attendance Top App Bar
    val attendanceActionItems: List<ActionItemResponse> = emptyList(),
    val programList: List<Program> = emptyList(),
    val chosenProgram: Program? = null,
    val termSetList: List<TermSet> = emptyList(),
    val currentTermSet: TermSet? = null,
    val chosenTerm: TermItem? = null,
    // Component specific states
    val attendanceUiState: ClassAttendanceState = ClassAttendanceState(true),
    val advisoryCommentsUiState: AdvisoryCommentsUiState = AdvisoryCommentsUiState(true),
) : UiState
