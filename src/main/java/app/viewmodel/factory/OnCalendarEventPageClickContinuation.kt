/*
 * Turns a click on a calendar event page entity into a suspend action that emits a NavigateToUrl
 * effect with the entity's URL, and an EventEntity built from its fields under "KEY_OBJECT".
 */
package app.viewmodel.factory

import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.calendar.viewModel.PageViewModel
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity
import datetime.formatDateTime
import app.route.NavigateToUrl

internal fun PageViewModel.onCalendarEventPageEntityClick(NavigateTo: CalendarEventPageEntity): suspend () -> Unit = {
    effectChannel.emit(
        NavigateToUrl(
            url = NavigateTo.url,
            params = mapOf(
                "KEY_OBJECT" to EventEntity(
                    name = NavigateTo.name,
                    isAllDay = NavigateTo.isAllDay,
                    id = NavigateTo.id,
                    startAt = NavigateTo.startAt?.let {
                        // The start time is formatted only when present, using the time zone read
                        // when the block runs; a null startAt stays null.
                        formatDateTime(it, timeZoneConfigurationManager.getTimeZone(), null)
                    },
                )
            )
        )
    )
}
