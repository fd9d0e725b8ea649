/*
 * Drives the discussion list screen on top of BaseDiscussionListViewModel. The base-class hook
 * overrides either write single fields into QuariNiaListUiState through updateState or start a
 * reload. Discussions are fetched page by page in reloadDiscussions(page, clear), which launches a
 * coroutine, runs GetDiscussionListContinuation through executeRequest and merges the result into
 * the state. Alongside the state, one-off events go out through sendEvent: whether the list is
 * empty, whether a filter is applied, and an error message when a request fails.
 */
package co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel

import androidx.lifecycle.SavedStateHandle
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import app.session.BaseDiscussionListViewModel
import app.discussion.model.Discussion
import discussion.repository.DiscussionRepository
import discussion.repository.DiscussionVisibility
import discussion.repository.GetDiscussionListContinuation
import co.quarira.mobilemanagebac.login.data.executeRequest
import discussion.repository.ReactionRepository
import app.quarinia.DiscussionFlagState
import app.quarinia.QuariNiaListUiState
import menu.repository.IconsRepository
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import app.network.NativeComponentsRepository

class QuariNiaListViewModel(
    discussionRepository: DiscussionRepository,
    reactionRepository: ReactionRepository,
    rolesManager: UserRoleResolver,
    iconsRepository: IconsRepository,
    resourceManager: ResourceHelper,
    nativeComponentsRepository: NativeComponentsRepository,
    savedStateHandle: SavedStateHandle
): BaseDiscussionListViewModel<QuariNiaListUiState>(
    discussionRepository = discussionRepository,
    reactionRepository = reactionRepository,
    iconsRepository = iconsRepository,
    resourceManager = resourceManager,
    rolesManager = rolesManager,
    nativeComponentsRepository = nativeComponentsRepository,
    savedStateHandle = savedStateHandle,
    initialState = QuariNiaListUiState()
) {

    /**
     * Copies the base class's selected and default categories into the state before the first
     * load. It then watches the discussion list and reports its emptiness through
     * DiscussionListEmitter.
     */
    init {
        updateState {
            copy(
                discussionCategory = this@QuariNiaListViewModel.selectedCategory,
                discussionCategoryList = this@QuariNiaListViewModel.defaultCategories
            )
        }
        reloadDiscussions()
        scope.launch {
            snapshotFlow { state.discussionList }.collect(DiscussionListEmitter(this@QuariNiaListViewModel))
        }
    }

    /**
     * showLoading, applyFilterState and loadDiscussions all map onto the same reload, and none of
     * them sets a loading flag here.
     */
    override fun showLoading() {
        reloadDiscussions()
    }

    override fun applyFilterState() {
        reloadDiscussions()
    }

    override fun loadDiscussions() {
        reloadDiscussions()
    }

    override fun setCategory(value: DiscussionCategory) {
        updateState { copy(discussionCategory = value) }
    }

    override fun setCategories(value: List<DiscussionCategory>) {
        updateState { copy(discussionCategoryList = value) }
    }

    /**
     * emptyDiscussionList is derived from the same list in the same update, so the two fields
     * cannot disagree.
     */
    override fun setDiscussions(list: ArrayList<Discussion>) {
        updateState {
            copy(discussionList = list, emptyDiscussionList = list.isEmpty())
        }
    }

    override fun setFilter(value: DiscussionVisibility) {
        updateState { copy(discussionPrivacy = value) }
    }

    override fun setLoading(loading: Boolean) {
        updateState { copy(loading = loading) }
    }

    override fun setFiltered(filtered: Boolean) {
        // The flag goes out both as a one-off DiscussionFlagState event and as filterApplied in
        // the state, with the event sent first.
        sendEvent(DiscussionFlagState(filtered))
        updateState { copy(filterApplied = filtered) }
    }

    override fun setShowFilterDialog(show: Boolean) {
        updateState { copy(showFilterDialog = show) }
    }

    override fun setEmptyState(loading: Boolean, loadingTransparentBackground: Boolean) {
        updateState {
            copy(
                loading = loading,
                loadingTransparentBackground = loadingTransparentBackground
            )
        }
    }

    override fun showMessage(message: String, moreButtonVisible: Boolean, createDiscussionButtonVisible: Boolean) {
        updateState {
            copy(
                emptyDiscussionListDescription = message,
                moreButtonVisible = moreButtonVisible,
                createDiscussionButtonVisible = createDiscussionButtonVisible
            )
        }
    }

    fun refreshDiscussions() {
        reloadDiscussions()
    }

    /**
     * Reported as the number of discussions loaded so far, not as a page number.
     */
    override val pageCount get() = state.discussionList.size

    override fun hasActiveFilters(): Boolean {
        // Returns false whatever selectedFilter or selectedCategory hold.
        return false
    }

    override fun reloadDiscussions(page: Int, clear: Boolean) {
        // The launched job is kept in pagingJob. Page 1 with clear set shows the opaque
        // full-screen loader and hides the empty placeholder. Page 1 without clear leaves the
        // flags as they are, and any other page shows only the in-list loader.
        pagingJob = scope.launch {
            if (page == 1) {
                if (clear) updateState {
                    copy(
                        loading = true,
                        loadingTransparentBackground = false,
                        emptyDiscussionList = false
                    )
                }
            } else {
                updateState { copy(itemsInListLoading = true) }
            }
            val result = executeRequest(GetDiscussionListContinuation(
                discussionRepository,
                unionId,
                config,
                eventTypeEnum,
                eventId,
                selectedFilter,
                selectedCategory,
                emptyList(),
                page
            ))
            // On error the loading flags set above are cleared and the error is shown.
            result.doOnSuccess { response ->
                pager.paginator.currentPage = page
                // currentPage is set only after a successful response, so a failed request leaves
                // the paginator where it was. Page 1 replaces the list, while later pages put the
                // existing items in front. For example, 20 loaded items plus a 20-item page 2 give
                // 40 items, with the old ones first.
                val discussions = response.first.toMutableList()
                if (page != 1) discussions.addAll(0, state.discussionList)
                // Both loader flags are cleared whichever one was set, and the empty flag is taken
                // from the merged list.
                updateState {
                    copy(
                        loading = false,
                        itemsInListLoading = false,
                        emptyDiscussionList = discussions.isEmpty(),
                        discussionList = discussions
                    )
                }
            }.doOnError {
                updateState { copy(loading = false, itemsInListLoading = false) }
                // The shown text always comes from the something_went_wrong string resource, and
                // the error's own details are not passed on.
                sendEvent(ErrorMessage(resourceManager.getString(R.string.something_went_wrong)))
            }
        }
    }
}
