/*
 * Re-runs the fragment's empty-state update on every emission; the emitted Boolean itself is
 * ignored.
 */
package app.roster.observers

import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class RosterEmptyRefreshCollector(val fragment: GroupRosterFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        GroupRosterFragment.updateEmptyState(fragment)
    }
}
