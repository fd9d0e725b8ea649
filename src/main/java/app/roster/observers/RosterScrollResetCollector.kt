/*
 * On each signal, jumps the list to the top and then asks the adapter to reload; with no adapter
 * it only scrolls.
 */
package app.roster.observers

import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class RosterScrollResetCollector(val fragment: GroupRosterFragment) : suspend (Unit) -> Unit {

    override suspend fun invoke(value: Unit) {
        fragment.binding.rvRosterList.scrollToPosition(0)
        fragment.adapter?.refresh()
    }
}
