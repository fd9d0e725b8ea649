/*
 * Holds the UI state for a pager of task resources on a shared pager base class, which uses the
 * stream resource repository as its cache. Each start rebuilds the list from the repository's
 * cached resources and merges in cached like states. Only a retry launches a fresh load of task
 * activity resources. The list, loading, refreshing and empty flags all change through updateState
 * copies of the current state.
 */
package co.quarira.mobilemanagebac.taskResources.pagerScreen.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import pager.BasePagerViewModel
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import renvotec.StreamResourceRepository
import taskresources.TaskResourcesPagerUiState
import nativecomponents.Event
import nativecomponents.NativeComponentsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import managers.ResourceManager
import app.ui2.UserRoleResolver as RolesManager
import app.ui2.RteManager
import menu.repository.SessionStore as IconsRepository
import content.ContentRepository

/**
 * The saved KEY_RESOURCE_POSITION is one-based and becomes a zero-based index: a saved 3 selects
 * index 2, and a missing key falls back to 1 - 1 = 0.
 */
class TaskResourcesPagerViewModel(
    savedStateHandle: SavedStateHandle,
    nativeComponentsRepository: NativeComponentsRepository,
    events: Event,
    iconsRepository: IconsRepository,
    contentRepository: ContentRepository,
    private val streamResourceRepository: StreamResourceRepository,
    resourceManager: ResourceManager,
    rolesManager: RolesManager,
    rteManager: RteManager
) : BasePagerViewModel<TaskResourcesPagerUiState>(
    cache = streamResourceRepository,
    events = events,
    iconsRepository = iconsRepository,
    stringProvider = resourceManager,
    contentRepository = contentRepository,
    nativeComponentsRepository = nativeComponentsRepository,
    rolesManager = rolesManager,
    savedStateHandle = savedStateHandle,
    initialState = TaskResourcesPagerUiState(
        isRefreshing = true,
        isEmpty = false,
        title = "",
        isP7Student = false,
        selectedResourcePosition = (savedStateHandle.get<Int>("KEY_RESOURCE_POSITION") ?: 1) - 1,
        resources = emptyList(),
        isRte = rteManager.getRte(),
        hasEditPermissions = rolesManager.hasRole(),
        isLoading = false
    )
) {

    private var selectedResource: StreamResource? = null
    /**
     * Assigned only when a non-cached load starts.
     */
    var loadingJob: Job? = null

    override fun setLoading(isLoading: Boolean) = updateState { it.copy(isLoading = isLoading) }
    override fun setRefreshing(isRefreshing: Boolean) = updateState { it.copy(isRefreshing = isRefreshing) }

    override fun setResources(resources: ArrayList<StreamResource>) {
        updateState { it.copy(resources = resources) }
    }

    private fun processLoadingStreamAndResource(isAlreadyPopulated: Boolean) {
        // True rebuilds from the repository cache without fetching; false starts a load through
        // the base class.
        if (isAlreadyPopulated) {
            // Rebuild from the cached resources, applying any cached like states
            val updatedResources = streamResourceRepository.resources
                .map { resource ->
                    val updated = resource.copy()
                    // The first cached like with a matching id wins, and resources without a match
                    // keep their own liked and likeCount.
                    val cachedLike = streamResourceRepository.cachedLikes.find { it.resourceId == updated.id }
                    if (cachedLike != null) {
                        updated.liked = cachedLike.liked
                        updated.likeCount = cachedLike.likeCount
                    }
                    updated
                }
                .onEach { resource -> resource.pendingUpdate = false }
            // Each rebuilt copy has pendingUpdate cleared before it is published. An empty cache
            // sets isEmpty and still ends refreshing.
            updateState {
                it.copy(
                    isEmpty = updatedResources.isEmpty(),
                    resources = updatedResources,
                    isRefreshing = false
                )
            }
        } else {
            // This passes the view model itself so the base class can load TASK_ACTIVITY_RESOURCE
            // data into it.
            loadingJob = viewModelScope.launch {
                viewModelScope.launch { loadStreamAndResource(StreamAndResourceType.TASK_ACTIVITY_RESOURCE, this@TaskResourcesPagerViewModel) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Every start reuses cached data, so a network load happens only through onRetry.
        processLoadingStreamAndResource(true)
    }

    override fun currentResources(): List<StreamResource> = state.value.resources
    /**
     * A false retry does nothing; true shows refreshing before it starts a network load.
     */
    override fun onRetry(retry: Boolean) {
        if (retry) {
            updateState { it.copy(isRefreshing = true) }
            processLoadingStreamAndResource(false)
        }
    }

    override fun updateEmptyState() {
        // Derives isEmpty from the resources already in state, for example after setResources
        // replaces them.
        updateState { it.copy(isEmpty = it.resources.isEmpty()) }
    }

    override fun onActionItemSelected(item: ActionItemResponse, resource: StreamResource) {
        super.onActionItemSelected(item, resource)
        selectedResource = resource
    }
}
