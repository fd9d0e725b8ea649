/*
 * Turns the selected pager position back into a date and pushes it into both view models.
 */
package ui.listeners

import androidx.viewpager2.widget.ViewPager2
import app.ui2.DateFormats

class TimetablesDayPageChangeCallback(
    private val fragment: TimetablesDayFragment
) : ViewPager2.OnPageChangeCallback() {

    // Each page is one day counted from the reference date
    override fun onPageSelected(position: Int) {
        fragment.run {
            // For example, position 3 gives referenceDate plus 3 days.
            calendarAndTimetablesViewModel.currentDate =
                DateFormats.referenceDate.plusDays(position.toLong())

            viewModel.setState {
                copy(currentDate = DateFormats.referenceDate.plusDays(position.toLong()))
            }
            // Called after the state copy so it sees the new date.
            viewModel.safeUpdateRotationDay()
        }
    }
}
