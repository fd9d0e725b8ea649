/*
 * For one event at one time key in a seven-column day grid, lowers the shared width counter as
 * needed and records the event in that time's addedEvents. It reads how many columns earlier
 * events already took and how many events there are still to place.
 */
package co.quarira.mobilemanagebac.calendar.ui

import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import kotlin.jvm.internal.Ref

internal class DayEventPlacer(
    private val view: DayView,
    private val counter: Ref.IntRef,
    private val entity: CalendarEventPageEntity,
) : (Int) -> Unit {
    override fun invoke(time: Int) {
        val day = view.occupiedTimes.get(time)
        val addedSize  = day?.addedEvents?.size ?: 0
        // Seven or more placed events means there is no room left, which is flagged as -1.
        if (addedSize>=7) {
            counter.element = -1
        } else {
            val eventsSize  = day?.events?.size ?: 0
            var weightSumTmp = 0
            day?.addedEvents?.forEach {
                it.weight?.let { weight ->
                    if (weight >= 0) {
                        weightSumTmp += weight
                    }
                }
            }
            // Weight still free out of the 7 available columns
            val weightSum = 7 - weightSumTmp
            // The events at this time that are not yet placed. If there are none, the counter
            // stays as it is.
            val diff = eventsSize  - addedSize
            if (diff>0) {
                var finalWeight = 1
                val possibleCombinations = arrayListOf<Int>()

                // When there are more events than free columns, the list gets ones and then a -1,
                // so the minimum taken below is -1.
                if (diff>weightSum) {
                    possibleCombinations.apply{
                        for (i in 1..<weightSum){
                            add(1)
                        }
                        add(-1)
                    }
                } else if (diff==1) {
                    possibleCombinations.addAll(arrayListOf(weightSum))
                } else if (diff==2) {
                    // With weightSum 5, base is 2 and the split is [3, 2]. With weightSum 6 it is
                    // [3, 3].
                    val base = weightSum / diff
                    if (weightSum % 2 == 0) {
                        possibleCombinations.addAll(arrayListOf(base, base))
                    } else {
                        possibleCombinations.addAll(arrayListOf(base+1, base))
                    }
                } else {
                    if (diff==weightSum) {
                        possibleCombinations.apply{
                            for (i in 1..weightSum){
                                add(1)
                            }
                        }
                    } else {
                        view.collectCombinations(weightSum, diff, 0, possibleCombinations, diff)
                    }
                }
                possibleCombinations.minOrNull()?.let { finalWeight = it }
                // This only ever lowers the counter, so across repeated calls it keeps the
                // smallest width seen.
                if (counter.element>finalWeight) {
                    counter.element = finalWeight
                }
            }

        }
        // Runs in every branch, including the full one. If there is no entry for the time, nothing
        // is recorded.
        day?.addedEvents?.add(entity)
    }
}
