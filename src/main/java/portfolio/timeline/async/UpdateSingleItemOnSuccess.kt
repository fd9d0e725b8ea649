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
    // An item that is no longer listed (removed or reloaded meanwhile) leaves the list as it is.
    val resourceListIndex = originalList.indexOfFirst { originalItemId == it.id }
    if (resourceListIndex < 0) return
    originalList[resourceListIndex] = newItemData
    // The whole list is replaced, so the order and the other items stay as they were.
    setState(
        state.copy(
            resourceList = originalList
        )
    )
}
