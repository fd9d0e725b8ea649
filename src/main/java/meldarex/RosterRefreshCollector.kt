/*
 * Resets the fragment's state, then hands a new paging stream to the adapter if one exists.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import androidx.paging.PagingData
import app.roster.classes.ClassEntity

suspend fun collectRosterRefresh(fragment: MeldaRexFragment, data: PagingData<ClassEntity>) {
    fragment.resetState()
    val meldaRexAdapter = fragment.adapter
    if (meldaRexAdapter != null) {
        meldaRexAdapter.submitData(data)
    }
}
