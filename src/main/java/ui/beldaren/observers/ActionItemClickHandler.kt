/*
 * Acts as the click callback for action items: when an item carries a url, the roster fragment
 * opens it, and an item with a null url does nothing.
 */
package ui.beldaren.observers

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment

/**
 * Handle action item clicks
 */
class ActionItemClickHandler(
    private val fragment: YearGroupRosterFragment
) : (ActionItemResponse) -> Unit {

    override fun invoke(item: ActionItemResponse) {
        item.url?.let { fragment.openUrl(it) }
    }
}
