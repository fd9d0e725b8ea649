/*
 * Extends the discussion thread view model to work out when submissions open for a task. Only
 * while that moment is still ahead does it store a formatted "will open" message in state and
 * refresh the action state.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import org.threeten.bp.ZonedDateTime

/**
 * Shows a "will open" message while the discussion's opening date, the given number of days
 * before the task start, still lies in the future.
 */
internal suspend fun DiscussionThreadViewModel.checkSubmissionLockForTask(discussion: TaskItem) {
    // A missing opening-day count becomes 0, which skips the whole check and leaves the state
    // untouched.
    val daysBeforeTaskStart = discussion.discussionSubmissionOpeningDays ?: 0
    // A start time that cannot be parsed ends the function early, with no state change.
    val taskStartDate = localDateTimeParser.parseZone(discussion.startAt) ?: return

    if (daysBeforeTaskStart != 0) {
        val now = ZonedDateTime.now(timeZoneConfigurationManager.getTimeZone())
        // Counts back from the start, so a start at 09:00 with 3 days gives 09:00 three days
        // earlier; a negative count would move the date later.
        val openDate = taskStartDate.plusDays(-daysBeforeTaskStart.toLong())

        // Compared with the current time in the configured zone, so an opening date already passed
        // produces no message.
        if (openDate.isAfter(now)) {
            val openDateDisplay = DateTimeToDisplayHolder.fromZonedDateTime(
                zonedDateTime = openDate, context = context
            ).monthAndDayAndTime
            setState {
                copy(
                    discussionOpeningDate = resourceManager.getFormattedString(
                        R.string.discussion_will_open_s, openDateDisplay
                    )
                )
            }
            updateActionState()
        }
    }
}
