/*
 * Handles a failed unit reload: when the error's code is 404, the entry at itemIndex is removed
 * from the shown list, the empty state is refreshed, and selection and total count are cleared.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import kotlinx.coroutines.delay

internal suspend fun LorvoDexViewModel.checkItemError(
    error: Throwable,
    itemIndex: Int,
) {
    // Any other error type gives a null code, so nothing changes.
    val code = (error as? d50.i_2)?.b
    if (code == 404) {
        delay(100)
        val list = mutableListOf<UnitEntity>()
        list.addAll(ui.itemList)
        list.removeAt(itemIndex)
        ui = ui.copy(itemList = list)
        updateSearchEmptyState()
        selectedUnitId = null
        totalCount = null
    }
}
