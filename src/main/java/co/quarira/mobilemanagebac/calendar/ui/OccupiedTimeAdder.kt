/*
 * Adds one event to a time slot in the day view's occupiedTimes map. It appends to the slot's
 * existing event list or creates an entry that holds only this event.
 */
package co.quarira.mobilemanagebac.calendar.ui

import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity

class OccupiedTimeAdder(
    private val dayView: DayView,
    private val event: CalendarEventPageEntity,
) : (Int) -> Unit {

    override fun invoke(timeSlot: Int) {
        val containsKey = dayView.occupiedTimes.containsKey(timeSlot)
        val occupiedTimes = dayView.occupiedTimes
        if (containsKey) {
            occupiedTimes[timeSlot]?.events?.add(event)
        } else {
            val list = ArrayList<CalendarEventPageEntity>()
            list.add(event)
            occupiedTimes[timeSlot] = DayView.OccupiedTimeEntity(list)
        }
    }
}
