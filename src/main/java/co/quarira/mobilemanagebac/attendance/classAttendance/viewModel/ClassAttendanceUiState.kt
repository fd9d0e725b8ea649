/*
 * Holds the class attendance screen's state as an immutable data class, so changes are made by
 * copying it with new values.
 */
package co.quarira.mobilemanagebac.attendance.classAttendance.viewModel

import attendancestate.ClassAttendanceStateKt
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse
import k60.a_2
import k60.f_2
import k60.q_2
import app.base.UiState

/**
 * Every field has a default, so the state can be built with no arguments, and chosenClass starts
 * as null.
 */
data class ClassAttendanceUiState(
    val actionItems: List<ActionItemResponse> = emptyList(),
    val attendanceUiState: ClassAttendanceStateKt = ClassAttendanceStateKt(attendance = f_2.W(a_2.a_3(q_2.z()))),
    val menuItems: List<MenuEntity> = emptyList(),
    val chosenClass: GetClassResponse? = null,
) : UiState
