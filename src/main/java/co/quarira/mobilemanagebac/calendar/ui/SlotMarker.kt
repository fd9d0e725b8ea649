/*
 * Marks the columns from startCounter up to, but not including, endCounter as occupied at one time
 * key. A missing entry is skipped.
 */
package co.quarira.mobilemanagebac.calendar.ui

import kotlin.jvm.internal.Ref

internal class SlotMarker(
    private val startCounter: Ref.IntRef,
    private val endCounter: Ref.IntRef,
    private val view: DayView,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        for (i in startCounter.element until endCounter.element) {
            view.occupiedTimes.get(value)?.occupiedCells?.set(i, true)
        }
    }
}
