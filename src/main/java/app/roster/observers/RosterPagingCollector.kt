/*
 * Hands each new PagingData to the adapter after the fragment resets its paging state; submitData
 * suspends while that PagingData stays current.
 */
package app.roster.observers

import androidx.paging.PagingData
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment
import roster.group.GroupEntity

class RosterPagingCollector(val fragment: GroupRosterFragment) : suspend (PagingData<GroupEntity>) -> Unit {

    override suspend fun invoke(value: PagingData<GroupEntity>) {
        fragment.resetPagingState()
        fragment.adapter?.submitData(value)
    }
}
