/*
 * Opens the tapped action item's url in the fragment, and does nothing when the item carries no
 * url.
 */
package meldarex

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment

class ActionItemMessageHandler(
    private val fragment: MeldaRexFragment
) : (ActionItemResponse) -> Unit {
    override fun invoke(item: ActionItemResponse) {
        item.url?.let { url ->
            fragment.openUrl(url)
        }
    }
}
