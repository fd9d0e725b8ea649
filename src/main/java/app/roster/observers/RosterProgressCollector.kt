/*
 * Switches between list and progress bar: while loading the list is INVISIBLE and keeps its layout
 * space, and the bar shows; otherwise the bar is GONE.
 */
package app.roster.observers

import android.view.View
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class RosterProgressCollector(val fragment: GroupRosterFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(loading: Boolean) {
        fragment.binding.rvRosterList.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        fragment.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
