/*
 * Returns a suspend block that, once launched, emits the chosen calendar view mode into the view
 * model's view type state.
 */
package app.viewmodel.factory

import app.calendar.data.CalendarViewMode
import co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel
import kotlinx.coroutines.CoroutineScope

internal fun CalendarViewModel.updateViewType(newItem: CalendarViewMode): suspend CoroutineScope.() -> Unit = {
    viewTypeState.emit(newItem)
}
