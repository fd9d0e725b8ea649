package co.quarira.mobilemanagebac.quickadd.ui

import androidx.compose.foundation.lazy.LazyListScope
import quickadd.IndexedItemMapper
import quickadd.NullResultLambda
import quickadd.QuickAddItemsContent
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddUiState

/**
 * Content for the QuickAdd items list.
 * 
 * Adds the QuickAdd items of the state to a LazyColumn,
 * passing the callbacks on for click handling.
 */
class QuickAddListContent(
    private val state: QuickAddUiState,
    private val callbacks: QuickAddCallbacks,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        val quickAddItems = state.items
        // With a null key, items are tracked by position, so reordering the list does not keep
        // per-item state with its item.
        lazyColumn.items(
            count = quickAddItems.size,
            key = null,
            contentType = IndexedItemMapper(
                transform = NullResultLambda,
                quickAddItems
            ),
            itemContent = { QuickAddItemsContent(quickAddItems, callbacks)(this, it) }
        )
    }
}
