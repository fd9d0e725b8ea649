/*
 * Backs the group roster screen with state flows for the tab, search query, archived filter and
 * list events. It also exposes a paged group list built from those values. The query, filter and
 * select-all changes run through extension functions inside launchSafely. Join and leave results
 * go out on shared flows that the screen collects. Because the pager reads the flows' current
 * values only when a paging source is created, a change shows up only once the list reloads, which
 * each emptyEvents emission triggers.
 */
package co.quarira.mobilemanagebac.roster.groups.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.basevm.ActionsViewModel
import app.groups.paging.GroupsPagingSource
import app.network.NativeComponentsRepository
import app.results.ResultApi
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import menu.repository.IconsRepository
import roster.group.GroupEntity
import roster.groups.selectAll as selectAllGroups
import roster.groups.setEmptyState as applyEmptyState
import roster.groups.updateFilters as applyFilters
import roster.groups.updateQuery as applyQuery
import secure.prefs.SecurePrefs

/**
 * Groups screen: the user's own groups and all groups of the school in two tabs, searchable and
 * optionally with archived groups. Groups are joined and left from their rows.
 */
class GroupRosterViewModel(
    internal val groupsRepository: ResultApi,
    val rolesManager: UserRoleResolver,
    val preferences: SecurePrefs,
    savedStateHandle: SavedStateHandle,
    nativeComponentsRepository: NativeComponentsRepository,
    iconsRepository: IconsRepository
) : ActionsViewModel(savedStateHandle, iconsRepository, nativeComponentsRepository) {

    /** The two tabs; [code] is the tab's position in the tab strip. */
    enum class GroupTab(val code: Int) {
        /**
         * Codes match tab indices, so tabSelectionChanged can pass a tab strip index straight
         * through.
         */
        MY_GROUPS(0),
        ALL_GROUPS(1);

        companion object {
            /**
             * Any unknown index falls back to MY_GROUPS; for example, fromCode(5) gives MY_GROUPS.
             */
            fun fromCode(code: Int) = values().firstOrNull { it.code == code } ?: MY_GROUPS
        }
    }

    /** Parents only look at groups; the archived filter is offered to them instead of actions. */
    val isReadOnly: Boolean = rolesManager.isRestricted()

    /** True while the "all groups" tab is shown, false on "my groups". */
    internal val isAllSelected = MutableStateFlow(false)
    /**
     * Exposes isAllSelected as read-only state.
     */
    val isLoadingState: StateFlow<Boolean> = isAllSelected

    /** True when the loaded list is empty. */
    internal val isMenuOpen = MutableStateFlow(false)
    val isSearchingState: StateFlow<Boolean> = isMenuOpen

    /** The search field shows unless there is neither a query nor anything to search in. */
    internal val isSearching = MutableStateFlow(true)
    val searchVisibilityState: StateFlow<Boolean> = isSearching

    val searchQuery = MutableStateFlow("")

    /**
     * Starts from the value stored under the FILTER_ARCHIVED_ROSTER_GROUP preference, or false if
     * nothing is stored.
     */
    internal val showArchived = MutableStateFlow(preferences.getBoolean("FILTER_ARCHIVED_ROSTER_GROUP", false))
    val showArchivedState: StateFlow<Boolean> = showArchived

    /** Each emission reloads the list from the top. */
    internal val emptyEvents = MutableSharedFlow<Unit>()
    val emptyEventsState: SharedFlow<Unit> = emptyEvents

    /** Row position with the group as the server returned it after a join or leave. */
    internal val groupJoinResults = MutableSharedFlow<Pair<Int, GroupEntity?>>()
    val groupJoinResultsState: SharedFlow<Pair<Int, GroupEntity?>> = groupJoinResults

    /** Row positions whose request is running. */
    internal val refreshEvents = MutableSharedFlow<Int>()
    val refreshEventsState: SharedFlow<Int> = refreshEvents

    private val selectedTab = MutableStateFlow(GroupTab.MY_GROUPS)
    val selectedTabState: StateFlow<GroupTab> = selectedTab

    val loadingState: StateFlow<Boolean> = loadingView

    val menuResultState: StateFlow<GeneralResult<List<ActionItemResponse>>> = availableActions

    /** Each paging source reads the tab, query and filter current when the list (re)loads. */
    val uiState: Flow<PagingData<GroupEntity>> = Pager(PagingConfig(pageSize = 20)) {
        GroupsPagingSource(groupsRepository, searchQuery.value, isAllSelected.value, showArchived.value)
    }.flow.cachedIn(scope)

    /**
     * Plain field, not saved state, so a new view model instance runs the first-empty check again.
     */
    private var firstEmptyStateProcessed = false

    /**
     * drop(1) skips the empty string the StateFlow replays on collection, so opening the screen
     * does not force an extra reload.
     */
    init {
        // A changed query reloads the list.
        searchQuery.drop(1).onEach { emptyEvents.emit(Unit) }.launchIn(scope)
    }

    fun selectAll(selected: Boolean) {
        // The selection logic lives in the imported selectAllGroups extension. launchSafely only
        // runs it in a coroutine.
        launchSafely { selectAllGroups(selected) }
    }

    fun tabSelectionChanged(index: Int) {
        // Only updates the tab state; the list itself does not reload here.
        selectedTab.value = GroupTab.fromCode(index)
    }

    fun updateQuery(query: String) {
        launchSafely { applyQuery(query) }
    }

    fun updateFilters(isArchivedSwitchOn: Boolean) {
        launchSafely { applyFilters(isArchivedSwitchOn) }
    }

    fun setEmptyState(empty: Boolean) {
        launchSafely { applyEmptyState(empty) }
    }

    fun setLoadingState(loading: Boolean) {
        setLoading(loading)
    }

    fun showError(error: Throwable) {
        postException(error)
    }

    /** On the "all groups" tab the row stays and shows the group as it now is. */
    internal suspend fun performLeaveActionOnAllGroupsTab(groupId: Int, position: Int) {
        // The second argument names the collection the leave request targets.
        val result = groupsRepository.leave(groupId, "groups")
        // result.data may be null, and it is emitted as is, paired with the row position.
        groupJoinResults.emit(position to result.data)
    }

    /** On "my groups" a group left drops out of the list, so the list reloads. */
    internal suspend fun performLeaveActionOnMyGroupsTab(groupId: Int) {
        groupsRepository.leave(groupId, "groups")
        emptyEvents.emit(Unit)
    }

    /** A user without groups lands on "all groups" the first time the list comes back empty. */
    internal suspend fun processFirstEmptyStateOnMyGroups(empty: Boolean) {
        // Only the first call counts. It sets the flag whatever the outcome, so a later empty list
        // never switches tabs.
        if (firstEmptyStateProcessed) return
        firstEmptyStateProcessed = true
        // For example, a first result that is empty on "my groups" with a blank query switches to
        // tab code 1 and selects all. A non-blank query leaves the tab alone.
        if (empty && !isAllSelected.value && searchQuery.value.isBlank()) {
            tabSelectionChanged(GroupTab.ALL_GROUPS.code)
            selectAllGroups(true)
        }
    }
}
