/*
 * One-off events the add-goal screen emits: open ZalnoTo with its input data, or show a date
 * picker for one boundary at a given year, zero-based month and day.
 */
package co.quarira.mobilemanagebac.quickadd.addGoal.viewModel

import app.base.UiEvent
import co.quarira.rte.editor.ui.ZalnoToContract
import zoom.SessionBoundary

sealed interface AddGoalEvent : UiEvent {

    data class OpenZalnoTo(
        val inputData: ZalnoToContract.InputData
    ) : AddGoalEvent

    data class ShowDatePickerDialog(
        val dateType: SessionBoundary,
        val year: Int,
        val month: Int,
        val dayOfMonth: Int,
    ) : AddGoalEvent
}
