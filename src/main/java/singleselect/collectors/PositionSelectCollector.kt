/*
 * Selects a position by storing it as the selected index and rebuilding the item list so that only
 * items whose itemId equals it are marked selected.
 */
package singleselect.collectors

import co.quarira.mobilemanagebac.ui.singleselect.SingleSelectViewModel
import select.SelectItem

class PositionSelectCollector(
    private val viewModel: SingleSelectViewModel,
    private val position: Int
) {
    suspend operator fun invoke() {
        viewModel.selectedIndex.value = position

        // The position is compared with itemId, not the list index: with ids 3, 5 and 7, position
        // 5 selects the second item, and position 1 selects none.
        val itemsCopy = viewModel.mutableItems.value.map { mutableItem ->
            val isSelected = mutableItem.itemId == position

            SelectItem(
                itemId = mutableItem.itemId,
                title = mutableItem.title,
                iconId = mutableItem.iconId,
                isSelected = isSelected
            )
        }
        viewModel.mutableItems.value = itemsCopy
    }
}
