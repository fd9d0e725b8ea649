/*
 * Sets one bound of the session from separate date and time parts.
 */
package app.evderel.viewmodel

import zoom.SessionBoundary
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import org.threeten.bp.LocalDateTime

internal class UpdateZoomScheduleAction(
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val mode: SessionBoundary,
    private val viewModel: EditEvdeRelViewModel
) : () -> Unit {
    override fun invoke() {
        // Month is 1 to 12. Out-of-range parts, such as month 13 or day 31 in a 30-day month, make
        // LocalDateTime.of throw.
        val dateTime = LocalDateTime.of(year, month, day, hour, minute)
        // Only the chosen bound changes. Nothing here checks that the end stays after the start.
        when (mode) {
            SessionBoundary.START -> viewModel.state = viewModel.state.run {
                copy(
                    startsDateTime = dateTime
                )
            }
            SessionBoundary.END -> viewModel.state = viewModel.state.run {
                copy(
                    endsDateTime = dateTime
                )
            }
        }
    }
}
