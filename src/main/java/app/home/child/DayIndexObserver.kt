/*
 * Shows the day-index label in the calendar widget only for a non-null index and formats the index
 * into the day_with_index string.
 */
package app.home.child

import android.view.View
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.home.ui.HomeFragment

class DayIndexObserver(private val fragment: HomeFragment) {
    suspend fun invoke(index: Int?) {
        with(fragment) {
            binding.calendarWidget.tvDayIndex.visibility = if (index == null) View.GONE else View.VISIBLE
            binding.calendarWidget.tvDayIndex.text = fragment.getString(R.string.day_with_index, index.toString())
        }
    }
}
