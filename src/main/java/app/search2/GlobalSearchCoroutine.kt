package app.search2

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchDataItemWrapper
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchResultBlock
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.collections.immutable.toPersistentList
import app.events.model.EventFilter
import globalsearch.SchoolDirectorySearch
import globalsearch.SearchForEventsContinuation
import globalsearch.UnitSearch
import highlight.SearchHighlighter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import app.navigation.FilterOption
import app.navigation.NavSection

/**
 * Runs one round of global search for a SearchViewModel: it starts the repository requests that
 * the selected scope needs, then writes the combined results back into the view model's fields and
 * state.
 */
class GlobalSearchCoroutine(
    private val viewModel: SearchViewModel
) {

    /**
     * Everything is read from and written to the view model, so the only thing the caller supplies
     * is the coroutine scope that the async requests are launched in.
     */
    suspend fun performGlobalSearch(scope: CoroutineScope) {
        val repo = viewModel.repository
        val query = viewModel.state.searchQueryText.text

        // Every result list is cleared first, so a category that is not requested this time, or
        // whose request fails, ends up empty instead of keeping the previous search's results.
        viewModel.chatMembers = emptyList()
        viewModel.yearGroupResults = emptyList()
        viewModel.classResults = emptyList()
        viewModel.dataItems = emptyList()
        viewModel.units = emptyList()
        viewModel.upcomingEvents = emptyList()

        val selectedOption = viewModel.state.selectedSearchScope
        val isAll = selectedOption == FilterOption.ALL
        // isClasses drives three requests. For example, with CLASSES the classes, upcoming-events
        // and units requests start, while the school directory, beldaRen and groups requests are
        // skipped.
        val isClasses = isAll || selectedOption == FilterOption.CLASSES

        val schoolDirectoryDeferred = if (isAll || selectedOption == FilterOption.SCHOOL_DIRECTORY) {
            scope.async {
                val result = executeRequest(SchoolDirectorySearch(repo, query, 1)::search)
                // The list is only assigned on success, so after a failure the field keeps the
                // empty list set above.
                result.doOnSuccess { viewModel.chatMembers = it }
            }
        } else null

        val beldaRenDeferred = if (isAll || selectedOption == FilterOption.YEAR_GROUPS) {
            scope.async {
                val result = repo.searchByUnionType(
                    value = EventFilter.YEAR_GROUPS,
                    query = query,
                    pageSize = 1
                )
                result.doOnSuccess { viewModel.yearGroupResults = it }
            }
        } else null

        val classesDeferred = if (isClasses) {
            scope.async {
                val result = repo.searchByUnionType(
                    value = EventFilter.CLASSES,
                    query = query,
                    pageSize = 1
                )
                result.doOnSuccess { viewModel.classResults = it }
            }
        } else null

        val upcomingDeferred = if (isClasses) {
            scope.async {
                val result = executeRequest(
                    SearchForEventsContinuation(
                        excludeClasses = isAll,
                        repository = repo,
                        query = query,
                        pageSize = 1
                    )::invoke
                )
                result.doOnSuccess { viewModel.upcomingEvents = it }
            }
        } else null

        val unitsDeferred = if (isClasses) {
            scope.async {
                val result = executeRequest(UnitSearch(repo, query, 1)::search)
                result.doOnSuccess { viewModel.units = it }
            }
        } else null

        // Groups results are requested only under ALL, and no other scope ever shows them.
        val dataItemsDeferred = if (isAll) {
            scope.async {
                val result = repo.searchByUnionType(
                    value = EventFilter.GROUPS,
                    query = query,
                    pageSize = 1
                )
                result.doOnSuccess { viewModel.dataItems = it }
            }
        } else null

        // All requests have already been started before the first await, so they run at the same
        // time. Awaiting each non-null deferred guarantees every field is filled in before the
        // blocks are built.
        schoolDirectoryDeferred?.await()
        beldaRenDeferred?.await()
        classesDeferred?.await()
        upcomingDeferred?.await()
        unitsDeferred?.await()
        dataItemsDeferred?.await()

        // If the scope is no longer active, the method returns without touching state, so loading
        // and the old result blocks stay as they were.
        if (!scope.isActive) return

        // This copy turns loading off and marks the search active, and the result blocks are added
        // to it further down.
        val updated = viewModel.state.copy(loadingState = false, searchActiveState = true)
        // The query text is read again, as it may have changed while the requests ran
        val currentQuery = viewModel.state.searchQueryText.text
        val blocks = ArrayList<SearchResultBlock>()
        // The scope is read again here, so the blocks follow the current selection, which may
        // differ from selectedOption used when the requests were launched.
        val scope2 = viewModel.state.selectedSearchScope

        // Blocks are appended in the order of these calls. Any option without a branch adds no
        // blocks, so the result is reported as empty.
        when (scope2) {
            FilterOption.ALL -> {
                viewModel.addResultBlock(
                    blocks,
                    R.string.school_directory,
                    SearchHighlighter.buildSearchResults(currentQuery, viewModel.chatMembers),
                    NavSection.SCHOOL_DIRECTORY,
                    10
                )
                viewModel.addBeldaRenBlock(currentQuery, blocks)
                viewModel.addClassesBlock(currentQuery, blocks)
                // Each group is wrapped with its name highlighted against the query, and a null
                // name is highlighted as an empty string.
                val dataWrappers = viewModel.dataItems.mapTo(ArrayList()) { item ->
                    SearchDataItemWrapper(
                        item,
                        SearchHighlighter.highlightMatches(item.name ?: "", currentQuery)
                    )
                }
                viewModel.addResultBlock(blocks, R.string.groups, dataWrappers, NavSection.GROUPS, 5)
                viewModel.addUnitsBlock(currentQuery, blocks)
                viewModel.addEventsBlock(blocks, currentQuery, scope2)
            }
            FilterOption.SCHOOL_DIRECTORY -> {
                viewModel.addResultBlock(
                    blocks,
                    R.string.school_directory,
                    SearchHighlighter.buildSearchResults(currentQuery, viewModel.chatMembers),
                    NavSection.SCHOOL_DIRECTORY,
                    10
                )
            }
            FilterOption.YEAR_GROUPS -> {
                viewModel.addBeldaRenBlock(currentQuery, blocks)
            }
            FilterOption.CLASSES -> {
                viewModel.addClassesBlock(currentQuery, blocks)
                viewModel.addUnitsBlock(currentQuery, blocks)
                viewModel.addEventsBlock(blocks, currentQuery, scope2)
            }
            else -> {}
        }

        // Emptiness counts items, not blocks. For example, two blocks holding 0 and 0 items give
        // hasResults false and searchResultEmptyState true.
        val hasResults = blocks.sumOf { it.itemList.size } > 0
        viewModel.state = updated.copy(
            searchResultEmptyState = !hasResults,
            searchResultBlockList = blocks.toPersistentList()
        )
    }
}
