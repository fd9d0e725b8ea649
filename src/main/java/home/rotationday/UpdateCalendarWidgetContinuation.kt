/*
 * Observes calendar events from now until one day later for the current role, keeps only those in
 * progress at the current time, and emits them to tasks navigation. Each emission rebuilds the
 * list and marks icons as loaded for the loading gate.
 */
package home.rotationday

import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel
import zt.isWithin

internal suspend fun updateCalendarWidget(model: HomeViewModel) {
    model.setLoading(true)
    val role = model.rolesManager.getRoleName().orEmpty()
    val today = model.currentDateTime.toString()
    // Both bounds share the current time of day, so the window spans exactly one day.
    val tomorrow = model.currentDateTime.plusDays(1).toString()

    model.calendarRepository.observeEvents(today, tomorrow, role, "").collect {
        val eventsList = arrayListOf<CalendarEventPageEntity>()

        for (item in it) {
            // Events that do not span the current time become null and are skipped below.
            val tempEvent = if (model.currentDateTime.isWithin(item.startAtCalendar, item.endAtCalendar)) {
                CalendarEventPageEntity(
                    model.localDateTimeParser.parseDateTime(item.endAt),
                    item.bgColor.parseColor(),
                    item.txtColor.parseColor(),
                    item.fgColor.parseColor(),
                    item.groupName,
                    item.name,
                    item.allDay,
                    item.id,
                    model.localDateTimeParser.parseDateTime(item.startAt),
                    item.type,
                    item.url,
                    model.currentDateTime,
                )
            } else {
                null
            }
            tempEvent?.let {
                eventsList.add(it)
            }
        }

        // The list is emitted even when it is empty.
        model.tasksNavigation.emit(eventsList)

        model.iconsLoaded = true
        model.finishLoadingIfReady()
    }
}
