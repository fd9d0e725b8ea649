/*
 * Handles an end-date click by asking the view model to show its date picker for the END boundary.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

class EndDateClick(
    private val viewModel: AddExperienceViewModel,
) : (LocalDateTime, SessionBoundary) -> Unit {
    /**
     * Both arguments are ignored, so the boundary is END whatever p2 holds.
     */
    override fun invoke(p1: LocalDateTime, p2: SessionBoundary) {
        viewModel.showDatePicker(SessionBoundary.END)
    }
}
