/*
 * Builds a suspend block that, when a coroutine runs it, emits the given result of integer-keyed
 * calendar event lists into the view model's effect channel.
 */
package app.viewmodel.factory

import co.quarira.mobilemanagebac.calendar.data.dto.CalendarEventItem
import co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.CoroutineScope

internal fun CalendarViewModel.emitMarkEvents(
    adapter: GeneralResult<HashMap<Int, List<CalendarEventItem>>>
): suspend CoroutineScope.() -> Unit = {
    effectChannel.emit(adapter)
}
