package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFilterDialogCallbacks
import portfolio.ApiItemType

/**
 * Sends the negation of selected with ApiItemType.RESOURCE. selected is fixed at construction, so
 * every invoke reports the same value.
 */
internal class ResourceFilterToggle(
    private val callbacks: PortfolioTimelineFilterDialogCallbacks,
    private val selected: Boolean
) : () -> Unit {
    override fun invoke() {
        callbacks.onFilterItemCheckedChange(!selected, ApiItemType.RESOURCE)
    }
}
