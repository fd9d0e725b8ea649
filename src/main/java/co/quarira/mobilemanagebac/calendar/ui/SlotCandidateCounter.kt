/*
 * For one time key, counts each column offset where a span-wide block of the seven cells is free
 * and tallies it in offsetCounts. It also counts its own calls in counter.
 */
package co.quarira.mobilemanagebac.calendar.ui

import kotlin.jvm.internal.Ref

internal class SlotCandidateCounter(
    private val counter: Ref.IntRef,
    private val view: DayView,
    private val span: Int,
    private val offsetCounts: MutableMap<Int, Int>,
) : (Int) -> Unit {
    override fun invoke(start: Int) {
        counter.element++
        val cells = view.occupiedTimes.get(start)
        val end = 7 - span
        // Count every start offset whose whole span is still free
        for (s in 0..end) {
            var occupied = false
            for (k in s until s + span) {
                // A missing time entry or cell list counts as free.
                if (cells?.occupiedCells?.get(k) == true) {
                    occupied = true
                }
            }
            if (!occupied) offsetCounts[s] = (offsetCounts[s] ?: 0) + 1
        }
    }
}
