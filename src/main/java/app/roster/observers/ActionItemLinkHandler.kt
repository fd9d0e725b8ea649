/*
 * When invoked with an action item, opens that item's URL through the fragment. Items without a
 * URL are ignored.
 */
package app.roster.observers

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class ActionItemLinkHandler(private val fragment: GroupRosterFragment) : ((ActionItemResponse) -> Unit) {

    override fun invoke(item: ActionItemResponse) {
        item.url?.let {
            fragment.openUrl(it)
        }
    }
}
