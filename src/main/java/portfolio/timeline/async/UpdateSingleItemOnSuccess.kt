package portfolio.timeline.async

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

/**
 * Handle on success logic from [UpdateSingleItemJob]
 */
internal inline suspend fun PortfolioTimelineViewModel.UpdateSingleItemOnSuccess(
    originalItemId: Int,
    newItemData: PortfolioResource
) {
    val originalList = state.resourceList.toMutableList()
    // If no item has this id, indexOfFirst returns -1 and the assignment below throws.
    val resourceListIndex = originalList.indexOfFirst { originalItemId == it.id }
    originalList[resourceListIndex] = newItemData
    // The whole list is replaced, so the order and the other items stay as they were.
    setState(
        state.copy(
            resourceList = originalList
        )
    )
}
