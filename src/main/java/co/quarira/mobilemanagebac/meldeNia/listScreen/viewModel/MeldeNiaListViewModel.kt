/*
 * Drives a screen that lists the stream resources of one unit, either for a selected lesson
 * experience (FenteRio) or for the unit as a whole, and answers the screen's callbacks.
 * Construction loads the lesson experience list and the role's menu. A successful list load picks
 * a lesson experience and then calls loadResources, which uses fenteRio to choose between that
 * lesson experience's resources and the unit's. Results are written to the UI state through
 * setState(state.copy(...)), and failures with a non-empty message are sent as ErrorMessage
 * events. The isLoadingStreams flag, reset by closeSearch, stops loading, makes the list
 * reorderable and suppresses visited marking. Resources are added either directly from an action
 * item or, for a remembered resource, after the base's loading ends, and both paths end in a
 * reload.
 */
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
import app.overview.data.OverviewRepositoryProvider
import app.submission2.DocumentPreviewRepository
import app.route.ErrorMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import fenterio.FenteRio
import app.fenterio.FenteRioRepository
import app.ui2.ResourceHelper
import app.ui2.RolesPreferences
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import menu.repository.IconsRepository
import menu.repository.UnionMenuRepository
import lorvodex.data.LorvoDexRepository
import app.data.resource.UnitResourceRepository
import search.SearchDelegate
import app.renvotec.BaseMeldeNiaViewModel
import app.renvotec.repository.MeldeNiaRepository
import renvotec.OpenReorderStreamEvent
import renvotec.OnLessonsSelected
import renvotec.OnScreenResumed
import renvotec.OnStreamResourceDialogItemClicked
import renvotec.OnSwipeRefresh
import renvotec.ShowStreamResourceSwitcherEvent
import renvotec.ClassUnitPair
import app.renvotec.BaseMeldeNiaViewModel.Companion.reindexRenvoTec
import app.renvotec.OpenFenteRioDetailsEvent
import app.renvotec.ShowLessonsDialogEvent
import app.renvotec.OpenMeldeNiaPagerEvent
import app.renvotec.repository.AddFenteRioResourceContinuation
import app.renvotec.repository.AddUnitResourceContinuation
import app.renvotec.repository.StreamResourceType
import app.route.Empty
import app.route.UnionMenu
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.login.data.executeRequest
import renvotec.StreamAndResourceListUiState

/**
 * The initial state comes from the constructor arguments. The toolbar title falls back to an empty
 * string when KEY_UNIT is missing from the saved state. The edit button, the switcher and the
 * empty-list add button follow canEdit, and the more button follows canShare.
 */
class MeldeNiaListViewModel(
    private val fenteRioRepository: FenteRioRepository,
    internal val resourceRepository: MeldeNiaRepository,
    private val menuRepository: UnionMenuRepository,
    private val courseRepository: OverviewRepositoryProvider,
    private val urlBuilder: LorvoDexRepository,
    rolesManager: UserRoleResolver,
    iconsRepository: IconsRepository,
    private val screenUrlManager: RolesPreferences,
    resourceManager: ResourceHelper,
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
        rteHost = rteManager.shareHost,
        toolbarTitle = savedStateHandle.get<String>("KEY_UNIT") ?: "",
        editButtonVisible = rolesManager.canEdit(),
        streamResourceSwitcherVisible = rolesManager.canEdit(),
        moreButtonVisible = rolesManager.canShare(),
        emptyListAddResourceButton = rolesManager.canEdit(),
        streamResourceSwitcherTitle = resourceManager.getString(R.string.stream),
    )
) {
    // Selected lesson experience. While it is null, loadResources fetches the unit's resources,
    // and addResourceToFenteRio and onInfoClick do nothing.
    private var fenteRio: FenteRio? = null

    // Menu items loaded for the current role
    private var menuItems: List<MenuEntity>? = null

    // Holds the most recent list load; each call to loadFenteRioList replaces it without
    // cancelling the previous job.
    private var loadJob: Job? = null
    // While true, loadResources fetches nothing, isStreamReorderable returns true and
    // onBeforeMarkChecked skips visited marking; closeSearch sets it back to false.
    internal var isLoadingStreams = false

    // Resource whose action is still in progress
    private var pendingResourceForAdd: StreamResource? = null

    // Last loaded lesson experiences, used to build the lessons dialog; empty until the first
    // successful load.
    private var streams: List<FenteRio> = emptyList()
    // Set from the course info's name, and left empty when that name is null or the request fails.
    private var teacherName: String = ""

    // Viewers are cached per resource key so a list row can reuse its RteViewer; the map is
    // emptied in onCleared.
    private val rteViewers = HashMap<String, RteViewer>()

    // The delegate gets a transform that trims the query, a callback that stores the query in
    // state, and closeSearch as its close action.
    private val searchDelegate = SearchDelegate(
        scope,
        { query: String -> query.trim() },
        { query: String -> setState(state.copy(searchQuery = query)) },
        ::closeSearch,
    )

    // Runs after the fields above are initialised, so searchDelegate and rteViewers exist before
    // the first loads start; onRefresh repeats the same two calls.
    init {
        loadFenteRioList(false)
        loadMenuItems()
    }

    private fun loadMenuItems() {
        // Without a role name neither request is made, so menuItems stays null and onMenuClick
        // passes null on.
        val role = rolesManager.getRoleName() ?: return
        // The menu and the course info are fetched in two separate coroutines, so they finish
        // independently and a failure in one does not stop the other.
        scope.launch {
            val result = menuRepository.getMenu(role, "classes", unionId)
            result.doOnSuccess { items ->
                menuItems = items
            }
            // A failure with an empty message is dropped without notice.
            result.doOnFailure { _, msg ->
                if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
            }
        }
        scope.launch {
            val result = courseRepository.getInfo(role, "classes", unionId)
            result.doOnSuccess { info ->
                teacherName = info.name ?: ""
            }
            result.doOnFailure { _, msg ->
                if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
            }
        }
    }

    // With keepSelection true only streams is refreshed: neither selectFenteRio nor loadResources
    // is called, so the current selection and the shown resources stay as they are.
    private fun loadFenteRioList(keepSelection: Boolean) {
        loadJob = scope.launch {
            val result = fenteRioRepository.getFenteRioList(unionId, unitId)
            handleResult(
                result,
                onFailure = { _, msg ->
                    if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
                },
                onSuccess = { list ->
                    streams = list
                    if (!keepSelection) {
                        // Prefers the lesson experience flagged current and otherwise takes the
                        // last one. For example, flags [false, true, false] pick the second,
                        // [false, false] pick the last, and an empty list picks none.
                        val stream = list.firstOrNull { it.current } ?: list.lastOrNull()
                        if (stream != null) {
                            selectFenteRio(stream)
                        } else {
                            fenteRio = null
                            // Only teachers and staff get the header saying there is no lesson
                            // experience; other roles just see the unit's resources.
                            if (rolesManager.isTeacher() || rolesManager.isStaff()) {
                                setState(state.copy(showNoFenteRioHeader = true))
                            }
                        }
                        // Runs after the selection is settled, so loadResources sees the new
                        // fenteRio or its null.
                        loadResources(true)
                    }
                },
            )
        }
    }

    // Records the selection and fills the header fields of the state, but loads no resources
    // itself.
    internal fun selectFenteRio(stream: FenteRio) {
        fenteRio = stream

        val dateTimeHolder = stream.getDateTimeHolder(context)
        val streamName = stream.unit.title.orEmpty()
        val fenteRioName = stream.title.orEmpty()
        val durationTime = stream.getDateRangeText(context)

        setState(state.copy(showFenteRio = true, showNoFenteRioHeader = false, toolbarTitle = streamName, dateTimeHolder = dateTimeHolder, fenteRioName = fenteRioName, tagList = stream.labels, durationTime = durationTime))
    }

    // Resets the search state and reloads the list
    private suspend fun closeSearch() {
        // Clearing the flag first lets loadResources below fetch instead of returning early.
        isLoadingStreams = false
        setState(state.copy(emptyList = false, emptySearch = false, streamResourceSwitcherTitle = resourceManager.getString(R.string.stream), searchEnabled = false, searchQuery = ""))
        loadResources(true)
    }

    // Both outcomes clear listLoading and loading so the spinners stop; an empty success shows the
    // lesson-specific empty message.
    suspend fun loadMeldeNia(streamId: Int) {
        val result = resourceRepository.getStreamContextResources(unionId, unitId, streamId)
        result.doOnSuccess {
            setState(state.copy(listLoading = false, loading = false, emptyList = it.isEmpty(), emptyListMessage = resourceManager.getString(R.string.no_resources_for_lesson_experience), resourceList = it))
        }
        result.doOnFailure { _, msg ->
            setState(state.copy(listLoading = false, loading = false))
            if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
        }
    }

    // Unit-level load used when no lesson experience is selected; it hides the lesson experience
    // header and uses the unit's empty message.
    suspend fun loadStreamsWithoutFenteRio() {
        val result = resourceRepository.getResources(unionId, unitId)
        result.doOnSuccess {
            setState(state.copy(listLoading = false, loading = false, showFenteRio = false, emptyList = it.isEmpty(), emptyListMessage = resourceManager.getString(R.string.no_resources_for_unit), resourceList = it))
        }
        result.doOnFailure { _, msg ->
            setState(state.copy(listLoading = false, loading = false))
            if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
        }
    }

    private fun updateEmptyState() {
        // For example, search enabled with query "ab" and no results gives emptySearch true and
        // emptyList false. With search disabled and no items it gives emptyList true.
        val emptySearch = state.searchEnabled && (state.searchQuery.length > 0) && state.resourceList.isEmpty()
        val emptyList = state.resourceList.isEmpty() && !emptySearch
        setState(state.copy(emptyList = emptyList, emptySearch = emptySearch))
    }

    // With showLoading the spinner is turned on before the flag check, so even the early return
    // below has to turn it off again.
    suspend fun loadResources(showLoading: Boolean) {
        if (showLoading) {
            setState(state.copy(loading = true))
        }
        // While isLoadingStreams is set nothing is fetched; only the spinner is switched off.
        if (isLoadingStreams) {
            scope.launch { setState(state.copy(loading = false)) }
            return
        }
        // Read once into a local, so the branch choice and the id come from the same value.
        val stream = fenteRio
        if (stream != null) {
            loadMeldeNia(stream.id)
            return
        }
        scope.launch { setState(state.copy(showFenteRio = false)) }
        loadStreamsWithoutFenteRio()
    }

    // Reloads without switching the spinner on.
    override fun onReady() {
        scope.launch { loadResources(false) }
    }

    fun onRefresh() {
        loadFenteRioList(false)
        loadMenuItems()
    }

    // The start of loading only shows the spinner. When loading ends and onActionItemSelected
    // remembered a resource, its id is converted to Int and the resource is added to the selected
    // lesson experience. The pending reference is cleared before the launch so a later end of
    // loading does not add it again. A remembered resource with a null id stays pending.
    override fun onLoadingChanged(inProgress: Boolean) {
        if (inProgress) {
            setState(state.copy(loading = true))
        } else {
            val resource = pendingResourceForAdd
            if (resource != null) {
                val id = resource.id
                if (id != null) {
                    val resourceId = id.toInt()
                    pendingResourceForAdd = null
                    scope.launch { addResourceToFenteRio(resourceId) }
                }
            }
        }
    }

    // add_to_stream is handled here by gid, with an empty id when the resource or its gid is null.
    // Every other action remembers the resource for onLoadingChanged and then runs the base
    // handling.
    override fun onActionItemSelected(actionItem: ActionItemResponse, streamResource: StreamResource?) {
        if (actionItem.id == "add_to_stream") {
            val resourceId = streamResource?.gid ?: ""
            logScreenEvent(BaseMeldeNiaViewModel.ActionType.ADD_TO_STREAM)
            scope.launch { addUnitResourceToStream(resourceId) }
        } else {
            pendingResourceForAdd = streamResource
            super.onActionItemSelected(actionItem, streamResource)
        }
    }

    override fun onReorderModeStarted() {
        // A copy of the shown list goes into the shared cache before the reorder screen opens; the
        // event carries the lesson experience id, which is null when none is selected.
        MeldeNiaRepository.cachedRenvoTec = state.resourceList.toMutableList()
        val title = state.toolbarTitle
        sendEvent(OpenReorderStreamEvent(fenteRio?.id, unionId, unitId, title))
    }

    override fun setReorderEnabled(refreshing: Boolean) {
        setState(state.copy(loading = refreshing))
    }

    // Both selection callbacks take the chosen resource out of the shown list.
    override fun onStreamSelected(streamResource: StreamResource) {
        removeStream(streamResource)
    }

    override fun onResourceSelected(streamResource: StreamResource) {
        removeStream(streamResource)
    }

    // Works on a copy of the list, drops every item with the same id, reindexes the rest and then
    // recomputes the empty flags; no request is made here.
    private fun removeStream(streamResource: StreamResource) {
        val list = ArrayList(state.resourceList)
        list.removeIf { it.id == streamResource.id }
        setState(state.copy(loading = false, resourceList = reindexRenvoTec(list)))
        updateEmptyState()
    }

    // Cached viewers are dropped before the base clean-up runs.
    override fun onCleared() {
        rteViewers.clear()
        super.onCleared()
    }

    // region ==================== Screen callbacks ====================

    /** Reloads the lesson experiences; with [keepSelection] the shown one stays selected. */
    fun reloadLessonExperiences(keepSelection: Boolean) = loadFenteRioList(keepSelection)

    // Hands this view model to OnScreenResumed inside a coroutine in scope, as the swipe-refresh,
    // lessons and switcher-dialog callbacks below do with their own handlers.
    fun onResume() {
        scope.launch { OnScreenResumed(this@MeldeNiaListViewModel) }
    }

    fun onSwipeRefresh() {
        scope.launch { OnSwipeRefresh(this@MeldeNiaListViewModel) }
    }

    // menuItems is still null if the menu request has not succeeded yet.
    fun onMenuClick() {
        sendEvent(
            UnionMenu(
                unionName = union,
                unionId = unionId,
                role = role,
                items = MenuItemEntity.fromMenuEntities(unionName = union, menuEntities = menuItems)
            )
        )
    }

    /** The details tab leads back to the unit this stream belongs to. */
    fun onUnitDetailsClick() = sendEvent(Empty())

    /** Offers the unit's lesson experiences, the selected one marked. */
    fun onLessonsClick() {
        // When no lesson experience is selected, fenteRio?.id is null and no item is marked
        // chosen.
        val items = streams.map { DialogItemEntity(title = it.title, chosen = it.id == fenteRio?.id, source = it) }
        sendEvent(ShowLessonsDialogEvent(ArrayList(items)))
    }

    fun onLessonsSelected(stream: FenteRio) {
        scope.launch { OnLessonsSelected(this@MeldeNiaListViewModel, stream) }
    }

    /** Opens the details of the selected lesson experience. */
    fun onInfoClick() {
        // Without a selected lesson experience the click does nothing.
        val stream = fenteRio ?: return
        sendEvent(OpenFenteRioDetailsEvent(unionId, unitId, stream.id.toString(), stream.title))
    }

    /** Opens the resource in the pager, at its place in the stream. */
    fun onStreamResourceClick(streamResource: StreamResource) {
        // The resource is marked checked before the pager opens. The pager gets its position and
        // the fenteRio id, which is null for unit-level resources.
        processMarkingStreamAndResourceAsChecked(streamResource)
        sendEvent(
            OpenMeldeNiaPagerEvent(
                unionId, unitId, fenteRio?.id, streamResource.position, state.toolbarTitle, state.fenteRioName
            )
        )
    }

    /** Offers the switch between the stream and the resources visible to teachers. */
    fun onStreamResourceSwitcherClick() {
        sendEvent(
            ShowStreamResourceSwitcherEvent(
                listOf(R.string.stream, R.string.resources_visible_to_teachers).map {
                    // Each item keeps its string resource id as source, next to the resolved
                    // title.
                    DialogItemEntity(title = resourceManager.getString(it), source = it)
                }
            )
        )
    }

    fun onStreamResourceDialogItemClicked(actionId: Int) {
        scope.launch { OnStreamResourceDialogItemClicked(actionId, this@MeldeNiaListViewModel) }
    }

    /** Back from the resources to the stream, reloaded. */
    internal suspend fun resetStreamState() = closeSearch()

    fun onSearchQueryChanged(query: String) = searchDelegate.onQueryChanged(query)

    fun onSearchClearClick() = searchDelegate.clear()

    // Sends the union and unit ids so a lesson experience can be added to this unit.
    fun onAddFenteRioButtonClick() {
        logScreenEvent(BaseMeldeNiaViewModel.ActionType.ADD_LESSON_EXPERIENCE)
        sendEvent(ClassUnitPair(unionId, unitId))
    }

    fun onAddResourcesClick() = navigateToAddResource(StreamResourceType.FILES)

    /** The stream comes in one page, so scrolling loads nothing more. */
    fun onScrollUnitResourceList(firstVisibleIndex: Int) = Unit

    // Stores the viewer under the resource's key, replacing any earlier one for that key.
    // getCachedWebView returns it, or null when none was stored.
    fun onWebViewCreated(streamResource: StreamResource, viewer: RteViewer) {
        rteViewers[streamResource.key] = viewer
    }

    fun getCachedWebView(streamResource: StreamResource): RteViewer? = rteViewers[streamResource.key]

    /** Adds a unit resource to the selected lesson experience's stream, or to the unit's. */
    private suspend fun addUnitResourceToStream(resourceId: String) {
        // Only the list spinner is set; it is cleared on failure here, or by the reload on
        // success.
        setState(state.copy(listLoading = true))
        // Captured before the request, so the branch below uses the selection as it was at the
        // click.
        val stream = fenteRio
        val result = executeRequest {
            if (stream == null) {
                AddUnitResourceContinuation(resourceRepository, resourceId, unionId, unitId).addUnitResource()
            } else {
                AddFenteRioResourceContinuation(resourceRepository, resourceId, stream.id, unionId, unitId).addFenteRioResource()
            }
        }
        // On success resetStreamState clears search and isLoadingStreams and reloads the list.
        result.doOnSuccess { resetStreamState() }
        result.doOnFailure { _, msg ->
            sendEvent(ErrorMessage(msg))
            setState(state.copy(listLoading = false))
        }
    }

    /** Adds the resource to the selected lesson experience and reloads its stream. */
    private suspend fun addResourceToFenteRio(resourceId: Int) {
        // The target is read at run time; if the selection has been cleared by then, nothing is
        // added.
        val stream = fenteRio ?: return
        executeRequest {
            AddFenteRioResourceContinuation(resourceRepository, resourceId.toString(), stream.id, unionId, unitId)
                .addFenteRioResource()
        }.doOnFailure { _, msg ->
            if (msg.isNotEmpty()) sendEvent(ErrorMessage(msg))
        }
        // Reloads without a spinner whether or not the add succeeded.
        loadResources(false)
    }

    // endregion

    // region ==================== BaseMeldeNiaViewModel overrides ====================

    override fun getStreamContext(): FenteRio? {
        return fenteRio
    }

    override fun getStreamItems(): List<StreamResource> {
        return state.resourceList
    }

    override fun updateStreamItems(items: ArrayList<StreamResource>) {
        // The new order is shared through the repository cache as well as shown in the state.
        MeldeNiaRepository.cachedRenvoTec = items
        setState(state.copy(resourceList = items))
    }

    // Reordering is allowed exactly while isLoadingStreams is set.
    override fun isStreamReorderable(): Boolean {
        return isLoadingStreams
    }

    override fun onBeforeMarkChecked(streamResource: StreamResource) {
        // Resources are marked visited only while isLoadingStreams is false.
        if (!isLoadingStreams) {
            streamResource.setVisited(true)
        }
    }

    // endregion

}
