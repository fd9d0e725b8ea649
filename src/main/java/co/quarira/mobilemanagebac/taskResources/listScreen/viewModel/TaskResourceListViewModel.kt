/*
 * Holds the task resource list state on top of a shared list base class, and each overridden
 * setter replaces the state with a copy holding the new flag or items. Loaded resources are also
 * written into the repository cache. A Paginator on the view model scope pages through resources
 * with request and handler objects given this view model. An action click stores its target
 * resource, so a later handleResourceAction(false) can run the action on that resource's id.
 */
package co.quarira.mobilemanagebac.taskResources.listScreen.viewModel

import androidx.lifecycle.SavedStateHandle
import baselist.BaseListViewModel
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer
import renvotec.StreamResourceRepository
import taskresourcelist.TaskResourceListState
import taskresourcelist.TaskResourcePagingDefaults
import taskresourcelist.TaskResourcePageRequest
import taskresourcelist.TaskResourcePageHandler
import paginator.Paginator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nativecomponents.Event2
import nativecomponents.NativeComponentsRepository
import managers.ResourceManager
import app.ui2.UserRoleResolver as RolesManager
import app.ui2.RteManager
import menu.repository.SessionStore as IconsRepository
import pagination.PaginationRepository

class TaskResourceListViewModel(
    savedStateHandle: SavedStateHandle,
    nativeComponentsRepository: NativeComponentsRepository,
    event: Event2,
    iconsRepository: IconsRepository,
    paginationRepository: PaginationRepository,
    private val resourceStore: StreamResourceRepository,
    resourceManager: ResourceManager,
    rolesManager: RolesManager,
    rteManager: RteManager
) : BaseListViewModel<TaskResourceListState>(
    resourceStore,
    event,
    iconsRepository,
    resourceManager,
    paginationRepository,
    nativeComponentsRepository,
    rolesManager,
    savedStateHandle,
    TaskResourceListState(rteId = rteManager.getRteId())
) {

    /**
     * Holds the running fetch so that loadItems does not start a second one while it is active.
     */
    private var loadJob: Job? = null
    val paginator = Paginator(
        viewModelScope,
        TaskResourcePagingDefaults,
        TaskResourcePageRequest(this),
        TaskResourcePageHandler(this)
    )

    val rteViewers = hashMapOf<String, RteViewer>()

    override fun setRefreshing(refreshing: Boolean) {
        updateState(state.copy(isRefreshing = refreshing))
    }

    override fun setLoading(loading: Boolean) {
        updateState(state.copy(isLoading = loading))
    }

    override fun setResources(resources: ArrayList<StreamResource>) {
        // The repository cache and the state refer to the same list object.
        resourceStore.cachedResources = resources
        updateState(state.copy(resources = resources))
    }

    // Starts a new load only when no load of the given model is still running.
    fun loadItems(model: TaskResourceListViewModel, page: Int = 1, refresh: Boolean = false) {
        // The check is true for a null job and for a finished job, so the first call and any call
        // after a load ends both launch a new fetch.
        if (model.loadJob?.isActive != true) {
            model.loadJob = model.viewModelScope.launch { model.fetchItems(page, refresh) }
        }
    }

    fun updateEmptyState() {
        // isEmpty is recomputed only here, so it keeps its last value until this runs, for example
        // from onListEmpty.
        updateState(state.copy(isEmpty = state.resources.isEmpty()))
    }

    override fun getResources() = state.resources

    private var pendingResource: StreamResource? = null

    override fun onActionItemClick(
        actionItem: ActionItemResponse,
        resource: StreamResource?,
    ) {
        // Stored before delegating so handleResourceAction knows which resource the action
        // targets.
        pendingResource = resource
        super.onActionItemClick(actionItem, resource)
    }

    override fun handleResourceAction(value: Boolean) {
        // With true, only the loading flag is set. With false, nothing happens if no resource is
        // pending or its id is null.
        if (value) updateState(state.copy(isLoading = true))
        else pendingResource?.id?.toInt()?.let {
            // Cleared before launching so a repeated call does not run the action twice on the
            // same resource.
            pendingResource = null
            viewModelScope.launch {
                performResourceAction(this@TaskResourceListViewModel, it)
            }
        }
    }

    override fun onListEmpty() {
        updateEmptyState()
    }
}
