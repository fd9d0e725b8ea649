/*
 * Handles a successful unit reload by putting the fetched unit at itemIndex when any shown field
 * differs. Selection and total count are cleared in every case.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import kotlinx.coroutines.delay

internal suspend fun LorvoDexViewModel.checkItemUpdate(
    groupEntity: UnitEntity,
    itemIndex: Int,
) {
    // Holds the listed entity matching selectedUnitId, not a position, and is null when that unit
    // is no longer listed.
    val index = ui.itemList.firstOrNull { it.id == selectedUnitId }
    if (index != null) {
        // Only title, cover, labels and duration are compared, so changes to other fields leave
        // the list untouched.
        if (index.title != groupEntity.title || index.coverUrl != groupEntity.coverUrl ||
            index.labelsImmutable != groupEntity.labelsImmutable || index.durationInWeeks != groupEntity.durationInWeeks
        ) {
            val list = mutableListOf<UnitEntity>()
            list.addAll(ui.itemList)
            // itemIndex is expected to point at the selected unit's entry. A fresh list is built
            // so ui receives a new list instance.
            list.removeAt(itemIndex)
            list.add(itemIndex, groupEntity)
            ui = ui.copy(itemList = list)
            delay(100)
        }
    }
    selectedUnitId = null
    totalCount = null
}
