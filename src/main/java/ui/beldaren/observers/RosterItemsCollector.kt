package ui.beldaren.observers

import androidx.paging.PagingData
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment
import yeargroup.YearGroupEntity

/**
 * Stop refreshing and submit the roster items to the adapter
 */
class RosterItemsCollector(
    private val fragment: YearGroupRosterFragment
) {

    /**
     * Clears the refreshing indicator before new data is handed to the adapter.
     */
    suspend fun emit(pagingData: PagingData<YearGroupEntity>) {
        with(fragment) {
            stopRefreshing()
            // Skipped when the adapter is null, so data emitted with no adapter is dropped.
            yearGroupAdapter?.submitData(pagingData)
        }
    }
}
