package co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer
import app.network.NativeComponentsRepository
import app.network.ResourceActionsRepository
import course.CourseRepository
import app.submission2.DocumentPreviewRepository
import app.route.ErrorMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import fenterio.FenteRio
import lessonrepository.LessonExperienceRepository
import app.ui2.ResourceHelper
import app.ui2.RolesPreferences
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import menu.repository.SessionStore
import menu.repository.UnionMenuRepository
import planner.MyStuffRepository
import app.data.resource.UnitResourceRepository
import results.handleResult
import search.SearchDelegate
import app.renvotec.BaseMeldeNiaViewModel
import app.renvotec.repository.MeldeNiaRepository
import renvotec.NavigateToReorder
import renvotec.StreamAndResourceListUiState

class MeldeNiaListViewModel(
    private val fenteRioRepository: LessonExperienceRepository,
    internal val resourceRepository: MeldeNiaRepository,
    private val menuRepository: UnionMenuRepository,
    private val courseRepository: CourseRepository,
    private val urlBuilder: MyStuffRepository,
    private val rolesManager: UserRoleResolver,
    private val iconsRepository: SessionStore,
    private val screenUrlManager: RolesPreferences,
    internal val resourceManager: ResourceHelper,
    internal val context: Context,
    unitResourceRepository: UnitResourceRepository,
    resourceActionsRepository: ResourceActionsRepository,
    nativeComponentsRepository: NativeComponentsRepository,
    documentPreviewRepository: DocumentPreviewRepository,
    rteManager: RteManager,
    savedStateHandle: SavedStateHandle,
) : BaseMeldeNiaViewModel<StreamAndResourceListUiState>(
    fenteRioRepository,
    resourceRepository,
    resourceActionsRepository,
    unitResourceRepository,
    iconsRepository,
    rteManager,
    resourceManager,
    documentPreviewRepository,
    nativeComponentsRepository,
    rolesManager,
    savedStateHandle,
    StreamAndResourceListUiState(
        rteHost = rteManager.getShareHost(),
        toolbarTitle = savedStateHandle.get<String>("KEY_UNIT") ?: "",
        canEdit = rolesManager.canEdit(),
        showAddButton = rolesManager.canEdit(),
        showShareButton = rolesManager.canShare(),
        emptyListAddResourceButton = rolesManager.canEdit(),
        screenTitle = resourceManager.getString(R.string.stream),
    )
) {
    private var fenteRio: FenteRio? = null

    // Menu items loaded for the current role
    private var menuItems: List<MenuEntity>? = null

    private var loadJob: Job? = null
    internal var isLoadingStreams = false

    // Resource whose action is still in progress
    private var pendingResourceForAdd: StreamResource? = null

    private var streams: List<FenteRio> = emptyList()
    private var teacherName: String = ""

    private val rteViewers = HashMap<String, RteViewer>()

    private val searchDelegate = SearchDelegate(
        scope,
        { query: String -> query.trim() },
        { query: String -> setState(state.copy(searchQuery = query)) },
        ::closeSearch,
    )

    // Both loads start at construction; the stream list selects a lesson experience and then loads
    // resources, while the menu and course info load in parallel.
    init {
        loadFenteRioList(false)
        loadMenuItems()
    }

    private fun loadMenuItems() {
        // Without a role, neither the menu nor the course info is requested.
        val role = rolesManager.getRole() ?: return
        scope.launch {
            // The two requests run as separate coroutines, so one failing does not stop the other;
            // an error is shown only when its message is non-empty.
            val result = menuRepository.getMenu(role, "classes", unionId)
            result.doOnSuccess { items ->
                menuItems = items
            }
            result.doOnError { _, msg ->
                if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
            }
        }
        scope.launch {
            val result = courseRepository.getInfo(role, "classes", unionId)
            result.doOnSuccess { info ->
                teacherName = info.name ?: ""
            }
            result.doOnError { _, msg ->
                if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
            }
        }
    }

    private fun loadFenteRioList(keepSelection: Boolean) {
        loadJob = scope.launch {
            val result = fenteRioRepository.getLessonExperiences(unionId, unitId)
            handleResult(
                result,
                onError = { _, msg ->
                    if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
                },
                onSuccess = { list ->
                    streams = list
                    if (!keepSelection) {
                        // Prefer the stream flagged as current; if none is flagged, fall back to
                        // the last one in the list, and to null only when the list is empty.
                        val stream = list.firstOrNull { it.isCurrent } ?: list.lastOrNull()
                        if (stream != null) {
                            selectFenteRio(stream)
                        } else {
                            fenteRio = null
                            // The "no lesson experience" header is shown only to teachers and
                            // staff; other roles just see the unit-level resource list.
                            if (rolesManager.isTeacher() || rolesManager.isStaff()) {
                                setState(state.copy(showNoFenteRioHeader = true))
                            }
                        }
                        // Resources are reloaded only on a fresh selection; with keepSelection the
                        // stream list is refreshed but the shown resources and header stay as they
                        // were.
                        loadResources(true)
                    }
                },
            )
        }
    }

    private fun selectFenteRio(stream: FenteRio) {
        fenteRio = stream

        val dateTimeHolder = stream.getDateTimeHolder(context)
        val streamName = stream.unit.name.orEmpty()
        val fenteRioName = stream.title.orEmpty()
        val durationTime = stream.getDateRangeText(context)

        setState(state.copy(showFenteRio = true, showNoFenteRioHeader = false, toolbarTitle = streamName, dateTimeHolder = dateTimeHolder, fenteRioName = fenteRioName, tagList = stream.labels, durationTime = durationTime))
    }

    // Resets the search state and reloads the list
    private suspend fun closeSearch() {
        // The flag is reset here so that the reload below is not skipped by the isLoadingStreams
        // check.
        isLoadingStreams = false
        setState(state.copy(emptyList = false, emptySearch = false, screenTitle = resourceManager.getString(R.string.stream), searchEnabled = false, searchQuery = ""))
        loadResources(true)
    }

    suspend fun loadMeldeNia(streamId: Int) {
        val result = resourceRepository.loadAllUnitResources(unionId, unitId, streamId)
        result.doOnSuccess {
            setState(state.copy(listLoading = false, loading = false, emptyList = it.isEmpty(), emptyListMessage = resourceManager.getString(R.string.no_resources_for_lesson_experience), resourceList = it))
        }
        result.doOnError { _, msg ->
            if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
        }
    }

    suspend fun loadStreamsWithoutFenteRio() {
        val result = resourceRepository.loadUnitResources(unionId, unitId)
        result.doOnSuccess {
            setState(state.copy(listLoading = false, loading = false, showFenteRio = false, emptyList = it.isEmpty(), emptyListMessage = resourceManager.getString(R.string.no_resources_for_unit), resourceList = it))
        }
        result.doOnError { _, msg ->
            if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
        }
    }

    private fun updateEmptyState() {
        // An empty result counts as an empty search only while search is enabled with a non-empty
        // query; otherwise it is shown as an ordinary empty list, so the two flags are never both
        // true.
        val emptySearch = state.searchEnabled && (state.searchQuery.length > 0) && state.resourceList.isEmpty()
        val emptyList = state.resourceList.isEmpty() && !emptySearch
        setState(state.copy(emptyList = emptyList, emptySearch = emptySearch))
    }

    suspend fun loadResources(showLoading: Boolean) {
        if (showLoading) {
            setState(state.copy(loading = true))
        }
        // While isLoadingStreams is set, no resources are fetched, but the spinner turned on above
        // must still be cleared or it would stay up.
        if (isLoadingStreams) {
            scope.launch { setState(state.copy(loading = false)) }
            return
        }
        // With a selected stream, resources are fetched for that stream; otherwise the unit-wide
        // list is loaded and the lesson experience section is hidden.
        val stream = fenteRio
        if (stream != null) {
            loadMeldeNia(stream.id)
            return
        }
        scope.launch { setState(state.copy(showFenteRio = false)) }
        loadStreamsWithoutFenteRio()
    }

    override fun onReady() {
        scope.launch { loadResources(false) }
    }

    override fun onRefresh() {
        super.onRefresh()
        // A refresh drops the current selection and picks the stream again from the newly loaded
        // list.
        loadFenteRioList(false)
        loadMenuItems()
    }

    override fun onActionProgressChanged(inProgress: Boolean) {
        if (inProgress) {
            setState(state.copy(loading = true))
        } else {
            // pendingResourceForAdd is set when a non-"add_to_stream" action starts; once the
            // action stops being in progress, that resource is added to the selected lesson
            // experience. It is cleared only when it has an id, so a resource without one stays
            // pending.
            val resource = pendingResourceForAdd
            if (resource != null) {
                val id = resource.getId()
                if (id != null) {
                    val resourceId = id.toInt()
                    pendingResourceForAdd = null
                    // The id is converted with toInt(), so a non-numeric id throws here rather
                    // than being skipped.
                    scope.launch { addResourceToFenteRio(resourceId) }
                }
            }
        }
    }

    override fun onActionItemSelected(actionItem: ActionItemResponse, streamResource: StreamResource?) {
        if (actionItem.getId() == "add_to_stream") {
            // A resource without a uid is passed on as an empty string rather than skipping the
            // call.
            val resourceId = streamResource?.getUid() ?: ""
            logEvent(BaseMeldeNiaViewModel.AnalyticsEvent.ADD_TO_STREAM)
            scope.launch { addUnitResourceToStream(resourceId) }
        } else {
            // Stored before delegating so onActionProgressChanged can pick it up when the action
            // finishes.
            pendingResourceForAdd = streamResource
            super.onActionItemSelected(actionItem, streamResource)
        }
    }

    override fun onReorderClicked() {
        // The current list is saved to the repository before navigating so the reorder screen can
        // read the same items; the stream id is null when no lesson experience is selected.
        resourceRepository.saveResourceList(state.resourceList)
        val title = state.toolbarTitle
        sendEvent(NavigateToReorder(fenteRio?.id, unionId, unitId, title))
    }

    override fun onRefreshingChanged(refreshing: Boolean) {
        setState(state.copy(loading = refreshing))
    }

    override fun onStreamSelected(streamResource: StreamResource) {
        removeStream(streamResource)
    }

    override fun onResourceSelected(streamResource: StreamResource) {
        removeStream(streamResource)
    }

    private fun removeStream(streamResource: StreamResource) {
        // Copied so the state's list is never modified in place; every entry with a matching id is
        // removed, not just the first.
        val list = ArrayList(state.resourceList)
        list.removeIf { it.getId() == streamResource.getId() }
        // The filtered list is passed through prepareResourceList before it is shown.
        setState(state.copy(loading = false, resourceList = BaseMeldeNiaViewModel.prepareResourceList(list)))
        updateEmptyState()
    }

    override fun onCleared() {
        // Viewers are released before the base class clears its own resources.
        rteViewers.clear()
        super.onCleared()
    }

    // region ==================== BaseMeldeNiaViewModel overrides ====================

    override fun getSelectedStream(): FenteRio? {
        return fenteRio
    }

    override fun getRenvoTec(): List<StreamResource> {
        return state.resourceList
    }

    override fun updateStreamItems(items: ArrayList<StreamResource>) {
        // The repository cache is kept in step with the displayed list.
        resourceRepository.cache = items
        setState(state.copy(resourceList = items))
    }

    override fun isLoadingStreams(): Boolean {
        return isLoadingStreams
    }

    override fun onStreamViewed(streamResource: StreamResource) {
        // Items are marked visited only when no stream load is in progress.
        if (!isLoadingStreams) {
            streamResource.setVisited(true)
        }
    }

    // endregion

}
