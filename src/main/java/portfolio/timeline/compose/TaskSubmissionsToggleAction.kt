/*
 * Click handler for the task-submissions row: if checked is true, it reports false with
 * ApiItemType.EVENT_SUBMISSION.
 */
package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFilterDialogCallbacks
import portfolio.ApiItemType

internal class TaskSubmissionsToggleAction(
    private val callbacks: PortfolioTimelineFilterDialogCallbacks,
    private val checked: Boolean
) : () -> Unit {

    override fun invoke() {
        callbacks.onFilterItemCheckedChange(!checked, ApiItemType.EVENT_SUBMISSION)
    }
}
