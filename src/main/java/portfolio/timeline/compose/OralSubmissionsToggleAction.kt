/*
 * Click handler for the oral-submissions filter row that reports the inverted checked flag with
 * ApiItemType.ORAL_SUBMISSION.
 */
package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFilterDialogCallbacks
import portfolio.ApiItemType

internal class OralSubmissionsToggleAction(
    private val callbacks: PortfolioTimelineFilterDialogCallbacks,
    private val checked: Boolean
) : () -> Unit {

    override fun invoke() {
        callbacks.onFilterItemCheckedChange(!checked, ApiItemType.ORAL_SUBMISSION)
    }
}
