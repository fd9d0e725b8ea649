/*
 * Event asking the screen to open editing for the given excusal data.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel

import app.base.UiEvent
import cyreRia.CyreRiaEditingData

internal data class ShowEdit(
    val editingData: CyreRiaEditingData
) : UiEvent
