/*
 * Handles a tapped action by asking the fragment to open its url, with a replacement pair mapping
 * KEY_UNION_NAME to this group's name.
 */
package app.roster.observers

import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment
import roster.group.GroupEntity

class RosterActionHandler(val fragment: GroupRosterFragment, val union: GroupEntity) : (ActionEntity) -> Unit {

    override fun invoke(action: ActionEntity) {
        fragment.openUrl(action.url, replacements = listOf("KEY_UNION_NAME" to union.name))
    }
}
