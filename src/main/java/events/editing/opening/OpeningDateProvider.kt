package events.editing.opening

import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity

/**
 * Provides event opening date selection options.
 *
 * Provides an "Immediate" option and day options up to 14 days.
 */
class OpeningDateProvider(
    private val resourceManager: ResourceHelper
) {
    /**
     * Returns the immediate option (no value, "immediate" caption)
     */
    fun immediateOption(): OpeningDateEntity {
        return OpeningDateEntity(
            id = null,
            value = resourceManager.getString(R.string.immediate)
        )
    }

    /**
     * Returns list of day options: first item is "immediate", then 1..14 days.
     *
     * Builds 15 items (0..14 days), where:
     * - index 0 -> "Immediate" (immediate label)
     * - indices 1-14 -> plurals_days(n)
     */
    fun dayOptions(): ArrayList<OpeningDateEntity> {
        // Always returns 15 entries: index 0 is the immediate option and index n holds value n for
        // days 1 to 14.
        return ArrayList<OpeningDateEntity>().apply {
            addAll(
                (0..14).map { day ->
                    if (day == 0) {
                        // Day 0 reuses immediateOption(), so its value is null rather than 0.
                        immediateOption()
                    } else {
                        // The plural caption depends on the count; for example day 1 and day 2 may
                        // take different plural forms.
                        OpeningDateEntity(
                            id = day,
                            value = resourceManager.getQuantityString(R.plurals.plurals_days, day)
                        )
                    }
                }
            )
        }
    }
}
