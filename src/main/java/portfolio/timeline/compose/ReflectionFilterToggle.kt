package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFilterDialogCallbacks
import portfolio.ApiItemType

/**
 * Toggles the reflection filter by sending the negation of selected with ApiItemType.REFLECTION.
 * For example, selected = true reports false.
 */
internal class ReflectionFilterToggle(
    private val callbacks: PortfolioTimelineFilterDialogCallbacks,
    private val selected: Boolean
) : () -> Unit {
    override fun invoke() {
        callbacks.onFilterItemCheckedChange(!selected, ApiItemType.REFLECTION)
    }
}
