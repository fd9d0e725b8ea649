/*
 * Holds the global search screen's state and turns cached result lists into titled, highlighted
 * result blocks. The constructor sets the filter options from the user's role: students get only
 * ALL and CLASSES, and everyone else gets every FilterOption. Creating the view model starts
 * ObserveSearchEventsJob, and loadRecentSearch starts LoadRecentSearchJob, both on the view
 * model's scope. Each add…Block method wraps one result list with query highlights and passes it
 * to addResultBlock, which appends to the caller's list, so the order of these calls sets the
 * order of the blocks.
 */
package co.quarira.mobilemanagebac.globalSearch.search.viewModel

import app.search2.ObserveSearchEventsJob
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchDataItemWrapper
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchResultBlock
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import globalsearch.GlobalSearchRepository
import highlight.SearchHighlighter
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import app.navigation.FilterOption
import app.navigation.NavSection
import app.search2.LoadRecentSearchJob
import app.search2.SearchUiState

class SearchViewModel(
    val repository: GlobalSearchRepository,
    val resourceManager: ResourceHelper,
    rolesManager: UserRoleResolver
) : BaseViewModelCompose<SearchUiState>(
    SearchUiState(
        searchScopeNameList = (if (rolesManager.isStudent()) listOf(
            FilterOption.ALL,
            FilterOption.CLASSES
        ) else enumValues<FilterOption>().toList()).toImmutableList()
    )
) {

    var loaded: Boolean = false
    /**
     * These are the cached result lists that the add…Block methods read; each stays empty until it
     * is assigned, and an empty list produces no block.
     */
    var units: List<UnitEntity> = emptyList()
    var classResults: List<SearchResultItem> = emptyList()
    var yearGroupResults: List<SearchResultItem> = emptyList()
    var chatMembers: List<ChatMember> = emptyList()
    var upcomingEvents: List<UpcomingEntity> = emptyList()
    var dataItems: List<SearchResultItem> = emptyList()

    /**
     * It is built with default arguments, so it has no replay, and values emitted while nothing is
     * collecting are dropped.
     */
    val channel = MutableSharedFlow<Any?>()
    var job: Job? = null

    init {
        scope.launch {
            ObserveSearchEventsJob(this@SearchViewModel)()
        }
    }

    override fun initialize() {
        scope.launch {
        }
    }

    /** Reloads the recent search queries and recently visited items. */
    fun loadRecentSearch() {
        scope.launch { LoadRecentSearchJob(this@SearchViewModel)(this) }
    }

    fun addClassesBlock(query: String, blocks: ArrayList<SearchResultBlock>) {
        // Items with a null name are highlighted against an empty string rather than skipped, so
        // they still count toward the limit.
        val items = classResults.mapTo(ArrayList(classResults.size)) {
            SearchDataItemWrapper(it, SearchHighlighter.highlightMatches(it.name ?: "", query))
        }
        addResultBlock(blocks, R.string.classes, items, NavSection.CLASSES, 5)
    }

    fun addEventsBlock(blocks: ArrayList<SearchResultBlock>, query: String, filter: FilterOption) {
        // Only the block title changes when the CLASSES filter is active; the items are the same
        // either way.
        val titleRes = if (filter == FilterOption.CLASSES) R.string.class_events_deadlines_tasks_online_lessons
        else R.string.events_deadlines_tasks_online_lessons
        val items = upcomingEvents.mapTo(ArrayList(upcomingEvents.size)) {
            SearchDataItemWrapper(it, SearchHighlighter.highlightMatches(it.name, query))
        }
        addResultBlock(blocks, titleRes, items, NavSection.EVENTS, 5)
    }

    // Adds a block with at most [limit] items; it is flagged as having more when the list is longer.
    fun addResultBlock(
        blocks: ArrayList<SearchResultBlock>,
        titleRes: Int,
        items: ArrayList<SearchDataItemWrapper>,
        section: NavSection,
        limit: Int
    ) {
        // With a limit of 5 and 7 items, the block shows the first 5 and its more flag is true;
        // with exactly 5 items, the flag is false.
        if (!items.isEmpty()) {
            blocks.add(
                SearchResultBlock(
                    resourceManager.getString(titleRes),
                    items.take(limit),
                    items.size > limit,
                    section
                )
            )
        }
    }

    fun addUnitsBlock(query: String, blocks: ArrayList<SearchResultBlock>) {
        // Units are matched on their title, not on a name field.
        val items = units.mapTo(ArrayList(units.size)) {
            SearchDataItemWrapper(it, SearchHighlighter.highlightMatches(it.title ?: "", query))
        }
        addResultBlock(blocks, R.string.units, items, NavSection.UNITS, 5)
    }

    fun addBeldaRenBlock(query: String, blocks: ArrayList<SearchResultBlock>) {
        val items = yearGroupResults.mapTo(ArrayList(yearGroupResults.size)) {
            SearchDataItemWrapper(it, SearchHighlighter.highlightMatches(it.name ?: "", query))
        }
        addResultBlock(blocks, R.string.year_groups, items, NavSection.YEAR_GROUPS, 5)
    }

}
