/*
 * Drives a union's discussion screen with two tabs, keeping everything the UI shows in one
 * immutable UnionDiscussionListUiState that each method replaces through getState().copy and
 * setState. Construction seeds that state, then starts the menu and union-info loads, the first
 * discussion page and, for PA tenants, the programme list. Tab 0 pages through
 * GetDiscussionListContinuation in loadUnionDiscussionList, appending later pages after earlier
 * ones, while tab 1 is loaded by LoadQuariNiaListCoroutine. Filter changes copy
 * selectedProgrammeListForFilter into selectedProgrammeList and reload from page 1.
 */
package co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel

import androidx.lifecycle.SavedStateHandle
import app.route.ErrorMessage
import app.session.BaseDiscussionListViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.school.domain.model.Program
import discussion.repository.DiscussionRepository
import discussion.repository.DiscussionVisibility
import discussion.repository.GetDiscussionListContinuation
import discussion.repository.ReactionRepository
import menu.repository.IconsRepository
import menu.repository.UnionMenuRepository
import kotlinx.coroutines.launch
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import app.network.NativeComponentsRepository
import app.overview.data.OverviewRepositoryProvider
import app.school2.SchoolDataSource
import app.discussion.union.LoadQuariNiaListCoroutine
import app.discussion.union.LoadMenuItemsCoroutine
import app.discussion.union.LoadUnionInfoCoroutine
import app.discussion.union.UnionDiscussionListUiState
import app.events.model.EventFilter
import app.discussion.model.Discussion

class UnionDiscussionListViewModel(
    discussionRepository: DiscussionRepository,
    reactionRepository: ReactionRepository,
    private val schoolRepositoryProvider: SchoolDataSource,
    rolesManager: UserRoleResolver,
    val iconPreferences: UnionMenuRepository,
    overviewRepositoryProvider: OverviewRepositoryProvider,
    resourceManager: ResourceHelper,
    iconsRepository: IconsRepository,
    nativeComponentsRepository: NativeComponentsRepository,
    savedStateHandle: SavedStateHandle
) : BaseDiscussionListViewModel<UnionDiscussionListUiState>(
    discussionRepository,
    reactionRepository,
    iconsRepository,
    resourceManager,
    rolesManager,
    nativeComponentsRepository,
    savedStateHandle,
    UnionDiscussionListUiState()
){

    val overviewRepositoryProvider: OverviewRepositoryProvider = overviewRepositoryProvider

    var loadedOnce: Boolean = false
    /**
     * Total page count reported by the server for the last successful tab-0 load.
     */
    var availablePages: Int = 1
    var currentPage: Int = 1
    var query: String = ""
    var unionName: String = ""

    lateinit var menuEntities: List<MenuEntity>
    /**
     * Assigned only when getPrograms succeeds in loadProgrammeList, which is why
     * onProgrammeItemClick checks isInitialized before reading it.
     */
    lateinit var programmeList: List<Program>
    /**
     * Programmes actually sent with tab-0 requests; the state's selectedProgrammeListForFilter
     * holds the dialog's pending choice until applyFilterState copies it here.
     */
    var selectedProgrammeList: List<Program> = emptyList()

    init {
        // Label describing what the discussions belong to, by union type
        val noDataLabel = when (tenantConfig.ordinal) {
            1 -> resourceManager.getString(R.string.year_group)
            2 -> resourceManager.getString(R.string.group)
            3 -> resourceManager.getString(R.string.class_)
            4 -> resourceManager.getString(R.string.group)
            5 -> resourceManager.getString(R.string.year_group)
            else -> ""
        }

        val state = getState() // Получаем текущее состояние

        val initialState = state.copy(
            discussionCategory = selectedCategory,
            discussionCategoryList = defaultCategories,
            createDiscussionButtonVisible = tenantConfig == EventFilter.PA || !rolesManager.isParent(),
            emptyDiscussionListDescription = noDataLabel
        )

// Отправляем обновленное состояние
        setState(initialState)


        // Each load runs in its own coroutine, so none of these four steps waits for another.
        scope.launch { LoadMenuItemsCoroutine(this@UnionDiscussionListViewModel).run() }
        scope.launch { LoadUnionInfoCoroutine(this@UnionDiscussionListViewModel).run() }
        reloadDiscussions()
        loadProgrammeList()
    }

    override val pageCount: Int get() {
        val state = getState()
        // Counts the items in the active tab's list: index 0 uses discussionList and any other
        // index uses quariNiaList.
        return if (state.selectedTabIndex == 0) state.discussionList.size else state.quariNiaList.size
    }

    override fun hasActiveFilters(): Boolean {
        // Only a pending programme selection counts as an active filter here; category and
        // visibility are not checked.
        return getState().selectedProgrammeListForFilter.isNotEmpty()
    }

    override fun reloadDiscussions(page: Int, loading: Boolean) {
        scope.launch {
            // Page 1 with loading true shows the full-screen loader and clears the empty flag,
            // page 1 with loading false changes nothing, and any later page shows the in-list
            // loader instead.
            if (page == 1) {
                if (loading) setState(
                    getState().copy(
                        loading = true,
                        loadingTransparentBackground = false,
                        emptyDiscussionList = false
                    )
                )
            } else setState(getState().copy(itemsInListLoading = true))

            // The tab is read after those updates, so onEventDiscussionsTabClick, which sets the
            // index before reloading, is routed to the second tab.
            when (getState().selectedTabIndex) {
                0 -> {
                    loadUnionDiscussionList(page)
                }

                else -> {
                    pagingJob = scope.launch {
                        LoadQuariNiaListCoroutine(this@UnionDiscussionListViewModel, page).run()
                    }
                }
            }
        }
    }


    private fun loadProgrammeList() {
        // Runs only for PA tenants with a null or empty eventId; otherwise programmeList stays
        // unset and the programme dialog never opens.
        if (tenantConfig == EventFilter.PA && (eventId.isNullOrEmpty())) {
            scope.launch {
                schoolRepositoryProvider.getPrograms().doOnSuccess { programs ->
                    programmeList = programs
                    if (rolesManager.isStaff()) {
                        // Staff start with every programme preselected in the dialog, but
                        // selectedProgrammeList is untouched, so requests stay unfiltered until
                        // applyFilterState runs.
                        setState(getState().copy(selectedProgrammeListForFilter = programs))
                    }
                }
            }
        }
    }

    fun loadUnionDiscussionList(page: Int) {

        pagingJob= scope.launch {
            // With no filter applied this is an empty list of ids.
            val programIds = selectedProgrammeList.map { it.uid }
            val result = executeRequest(
                GetDiscussionListContinuation(
                    discussionRepository,
                    unionId,
                    config,
                    null,
                    null,
                    selectedFilter,
                    selectedCategory,
                    programIds,
                    page
                )
            )

            result.doOnSuccess { (items, pager) ->
                val totalPages = pager.pageCount()
                // The paginator's page is set to the page just loaded; the total page count
                // reported by the server is kept in availablePages.
                this@UnionDiscussionListViewModel.pager.paginator.currentPage = page
                availablePages = totalPages
                // Example: page 3 returning 10 items while 20 are shown gives 30, the old items
                // inserted at index 0 ahead of the new ones; page 1 replaces the list outright.
                val unionDiscussions = ArrayList(items)
                if (page != 1) {
                    unionDiscussions.addAll(0, getState().discussionList)
                }
                // If the user switched tabs while the request ran, the empty flag belongs to the
                // other tab and is kept as is.
                val empty = if (getState().selectedTabIndex == 0) {
                    unionDiscussions.isEmpty()
                } else {
                    getState().emptyDiscussionList
                }
                    setState(
                        getState().copy(
                            loading = false,
                            emptyDiscussionList = empty,
                            discussionList = unionDiscussions,
                            itemsInListLoading = false
                        )
                    )
            }.doOnError {
                // The list already shown is left in place; only the loaders are cleared and a
                // generic error event is sent.
                setState(getState().copy(loading = false, itemsInListLoading = false))
                sendEvent(ErrorMessage(resourceManager.getString(R.string.something_went_wrong)))
            }
        }

    }

    fun updateSelectedPrograms() {
        // Fills the dialog with the applied programmes, not the pending selection.
        setState(getState().copy(programmeWithGradesListForDialog = selectedProgrammeList))
    }

    fun refreshUnionDiscussionList() {
        // Reloads page 1 with the current filters, replacing the list.
        loadUnionDiscussionList(1)
    }

    override fun onActionsChanged() {
        // Repeats the construction-time loads, so menu, union info, discussions and programmes are
        // all fetched again.
        scope.launch { LoadMenuItemsCoroutine(this@UnionDiscussionListViewModel).run() }
        scope.launch { LoadUnionInfoCoroutine(this@UnionDiscussionListViewModel).run() }
        reloadDiscussions()
        loadProgrammeList()
    }

    override fun showLoading() {
        // Sets no loading flag itself; it only reloads page 1.
        loadUnionDiscussionList(1)
    }

    override fun applyFilterState() {
                    // Copying the pending selection here is what makes it take effect; page 1 then
                    // replaces the list.
                    selectedProgrammeList = getState().selectedProgrammeListForFilter
                    loadUnionDiscussionList(1)

    }

    override fun loadDiscussions() {
        // Clears both the applied and the pending programmes, so the dialog shows no selection
        // after the reload.
        selectedProgrammeList = emptyList()
        setState(getState().copy(selectedProgrammeListForFilter = selectedProgrammeList))
        loadUnionDiscussionList(1)

    }

    override fun setCategory(category: DiscussionCategory) {
        // Only updates the UI state and starts no reload.
        setState(getState().copy(discussionCategory = category))
    }

    override fun setCategories(categories: List<DiscussionCategory>) {
        setState(getState().copy(discussionCategoryList = categories))
    }

    override fun setDiscussions(discussions: ArrayList<Discussion>) {

        setState(getState().copy(discussionList = discussions))

        // The list is always stored, but the empty flag changes only on tab 0, so a list set while
        // tab 1 is shown leaves tab 1's empty state alone.
        if (getState().selectedTabIndex == 0) {
            setState(getState().copy(emptyDiscussionList = discussions.isEmpty()))
        }
    }

    override fun setFilter(filter: DiscussionVisibility) {
        setState(getState().copy(discussionPrivacy = filter))
    }

    override fun setLoading(loading: Boolean) {
        setState(getState().copy(loading = loading))
    }

    override fun setFiltered(filtered: Boolean) {
        setState(getState().copy(filterApplied = filtered))
    }

    override fun setShowFilterDialog(value: Boolean) {
        setState(getState().copy(showFilterDialog = value))
    }

    /**
     * Switches to the event discussions tab and loads its first page; creating a discussion is
     * offered on the union tab only.
     */
    fun onEventDiscussionsTabClick() {
        // A tap while tab 1 is already selected does nothing, so no duplicate reload starts.
        if (getState().selectedTabIndex == 0) {
            setState(getState().copy(selectedTabIndex = 1, createDiscussionButtonVisible = false))
            reloadDiscussions()
        }
    }

    /**
     * Shows the programmes a discussion is shared with, each with only the year groups it is
     * shared in; nothing opens before the programmes have loaded.
     */
    fun onProgrammeItemClick(discussion: Discussion) {
        if (!::programmeList.isInitialized) return
        // Example: a programme with grades A and B where only B's uid is in sharedInGrades is
        // shown with just B, and one with neither is dropped.
        val programmes = programmeList.mapNotNull { program ->
            program.copy(gradeList = program.gradeList.filter { it.uid in discussion.sharedInGrades })
                .takeIf { it.gradeList.isNotEmpty() }
        }
        setState(
            getState().copy(
                showProgrammeWithGradesDialog = true,
                programmeWithGradesDialogTitle = discussion.topic,
                programmeWithGradesListForDialog = programmes
            )
        )
    }

    fun setFilterVisible(visible: Boolean) {
        setState(getState().copy(filterVisible = visible))
    }

    override fun setEmptyState(loading: Boolean, refreshing: Boolean) {
        // The refreshing argument is stored as loadingTransparentBackground.
        setState(getState().copy(loading = loading, loadingTransparentBackground = refreshing))
    }

    override fun showMessage(message: String, showMore: Boolean, showFilter: Boolean) {
        // showFilter sets the create-discussion button's visibility, not any filter control.
        setState(getState().copy(emptyDiscussionListDescription = message, moreButtonVisible = showMore, createDiscussionButtonVisible = showFilter))
    }

}
