/*
 * Fetches one page of units for the current filters and query, then rebuilds the item list, total
 * page count and empty-state flags from the response.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel
import co.quarira.mobilemanagebac.unit.data.UnitEntity

suspend fun loadItemsCoroutine(viewModel: LorvoDexViewModel, page: Int) {
    val filterState = viewModel.filterState
    val unitId = filterState.chosenUnitTemplate?.id
    // -1 is the "all units" template, which sends no unit filter
    val unitIds =
        if (unitId == null || unitId == -1) null else listOf(unitId.toString())
    // Page size is 20; the SL and HL filters are sent as true when enabled and as null otherwise.
    val result = viewModel.rosterRepository.getUnits(
        page,
        viewModel.role,
        viewModel.union,
        viewModel.unionId5
        ,
        viewModel.state.query,
        20,
        filterState.draftAndArchived,
        unitIds.orEmpty(),
        if (filterState.slEnabled) true else null,
        if (filterState.hlEnabled) true else null
    )
    viewModel.handleResult(result, null) { pair ->
        val units = pair.first.toList()
        val isEmpty = units.isEmpty()
        // searchEmptyState is set only when a non-blank query returns no units on this page.
        val searchIsEmpty = units.isEmpty() && !viewModel.state.query.isBlank()
        pair.second?.let { meta ->
            viewModel.pager.paginator.totalPages = meta.totalPages
        }
        val itemList: MutableList<UnitEntity> = ArrayList()
        // Any page other than 1 keeps the units already shown and appends the new ones.
        if (page != 1) {
            itemList.addAll(viewModel.state.itemList)
        }
        itemList.addAll(units)
        viewModel.state = viewModel.state.copy(
            emptyState = isEmpty,
            searchEmptyState = searchIsEmpty,
            isError = false,
            itemList = itemList
        )
        viewModel.updateSearchEmptyState()
    }
}
