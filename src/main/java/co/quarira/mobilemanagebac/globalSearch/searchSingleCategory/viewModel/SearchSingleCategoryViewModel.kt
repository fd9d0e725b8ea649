/*
 * Drives a screen that shows search results for one category. The category, query text and an
 * events flag come from the SavedStateHandle, and creating the view model requests page 1.
 * loadSearchResult sends each page to the repository search that fits the category, wraps each
 * returned item with a title in which the query is highlighted, and appends the items to the list
 * in state. Page 1 always chains straight into page 2. PaginationHelper requests later pages,
 * judging progress by the list size it reads from state.
 */
package co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.events.model.EventFilter
import app.navigation.NavSection
import highlight.SearchHighlighter
import app.search.singlecategory.SearchSingleCategoryUiState
import app.ui2.PaginationHelper
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchDataItemWrapper
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import kotlinx.collections.immutable.toPersistentList
import globalsearch.GlobalSearchRepository
import globalsearch.SchoolDirectorySearch
import globalsearch.SearchForEventsContinuation
import globalsearch.UnitSearch
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch

class SearchSingleCategoryViewModel(
    internal val searchRepository: GlobalSearchRepository,
    resourceManager: ResourceHelper,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<SearchSingleCategoryUiState>(SearchSingleCategoryUiState()) {

    /**
     * When no category argument is stored, the screen searches the school directory.
     */
    private val category = savedStateHandle.get<NavSection>(KEY_SEARCH_CATEGORY) ?: NavSection.SCHOOL_DIRECTORY
    internal val query = savedStateHandle.get<String>(KEY_SEARCH_QUERY).orEmpty()
    /**
     * Defaults to true and is read only by the events search.
     */
    private val searchAll = savedStateHandle.get<Boolean>(KEY_SEARCH_ALL) ?: true
    /**
     * Both the first-load chain and this helper call loadSearchResult, so both write to the same
     * result list and to currentPage.
     */
    internal val paging = PaginationHelper(
        pageSize = 15,
        itemCountProvider = { state.searchResultList.size },
        onPageRequested = { page -> loadSearchResult(page = page) },
    )

    init {
        // loadingState is set before the first request, and it stays on until a page other than 1
        // finishes.
        setState {
            copy(
                loadingState = true,
                toolbarTitle = resourceManager.getFormattedString(R.string.search_result_for, query)
            )
        }
        loadSearchResult(1)
    }

    override fun initialize() {
        loadSearchResult(1)
    }

    /**
     * Page 1 leaves loadingItemState unset and relies on the full-screen loadingState from init.
     */
    private fun loadSearchResult(page: Int) {
        scope.launch {
            if (page != 1)
                setState { copy(loadingItemState = true) }
            // Any category not listed yields null, so no items are added, but the page chain below
            // still runs. For example, page 1 gets null, requests page 2, and that also gets null,
            // which clears both loading flags.
            val result = when (category) {
                NavSection.SCHOOL_DIRECTORY -> executeRequest(SchoolDirectorySearch(searchRepository, query, page)::search)
                NavSection.YEAR_GROUPS -> searchRepository.searchByUnionType(EventFilter.YEAR_GROUPS, query, page)
                NavSection.CLASSES -> searchRepository.searchByUnionType(EventFilter.CLASSES, query, page)
                NavSection.GROUPS -> searchRepository.searchByUnionType(EventFilter.GROUPS, query, page)
                NavSection.CONTINUOUS, NavSection.UNITS -> executeRequest(UnitSearch(searchRepository, query, page)::search)
                NavSection.EVENTS -> executeRequest(SearchForEventsContinuation(searchAll, searchRepository, query, page)::invoke)
                else -> null
            }
            // currentPage advances only inside this block, together with the items it adds.
            result?.processResult {
                paging.currentPage = page
                // The new page is appended after a copy of the existing items, so earlier pages
                // stay in order ahead of it.
                val newList = state.searchResultList.toMutableList().apply {
                    // The type of the first element decides how the whole page is wrapped. An
                    // empty page gives null here and reaches else, which adds nothing.
                    when (it.firstOrNull()) {
                        is ChatMember -> {
                            // Chat members are passed to buildSearchResults as a list, not wrapped
                            // one by one.
                            addAll(SearchHighlighter.buildSearchResults(query, it as List<ChatMember>))
                        }
                        is SearchResultItem -> {
                            // A null name is highlighted as an empty title.
                            addAll((it as List<SearchResultItem>).map {
                                SearchDataItemWrapper(
                                    dataItem = it,
                                    annotatedTitle = SearchHighlighter.highlightMatches(
                                        s = it.name.orEmpty(),
                                        highlightPhrase = query
                                    )
                                )
                            })
                        }
                        is UnitEntity -> {
                            // For units, the highlight is applied to title rather than name.
                            addAll((it as List<UnitEntity>).map {
                                SearchDataItemWrapper(
                                    dataItem = it,
                                    annotatedTitle = SearchHighlighter.highlightMatches(
                                        s = it.title.orEmpty(),
                                        highlightPhrase = query
                                    )
                                )
                            })
                        }
                        is UpcomingEntity -> {
                            addAll((it as List<UpcomingEntity>).map {
                                SearchDataItemWrapper(
                                    dataItem = it,
                                    annotatedTitle = SearchHighlighter.highlightMatches(
                                        s = it.name.orEmpty(),
                                        highlightPhrase = query
                                    )
                                )
                            })
                        }
                        else -> emptyList<Any>()
                    }
                }
                setState { copy(searchResultList = newList.toPersistentList()) }
            }
            // After the first page, the second one is requested right away
            if (page == 1) {
                loadSearchResult(page = page + 1)
            } else {
                // Both flags clear only after a later page finishes. With 15 results on page 1,
                // the spinner stays up through the automatic page 2 request.
                setState { copy(loadingState = false, loadingItemState = false) }
            }
        }
    }

    companion object {
        /** Argument keys of the screen; SearchFragment passes the same strings. */
        const val KEY_SEARCH_CATEGORY = "KEY_SEARCH_CATEGORY"
        const val KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY"
        const val KEY_SEARCH_ALL = "KEY_SEARCH_ALL"
    }
}
