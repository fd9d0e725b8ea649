/*
 * Keeps the list state for a pager of stream resources. On creation it shows the resources cached
 * in MeldeNiaRepository right away and launches LoadFenteRioJob without waiting for it. Later
 * reloads fetch either the resources of pagerState or, while that is null, all resources of the
 * unit. Base-class callbacks for loading, selection, actions and reordering all write through
 * setState into MeldeNiaPagerUiState. Like clicks and single-resource refreshes go to job objects
 * that are given this view model.
 */
package co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel

import androidx.lifecycle.SavedStateHandle

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.fenterio.FenteRioRepository
import app.meldenia.pager.LoadFenteRioJob
import app.meldenia.pager.OnLikeClickJob
import app.meldenia.pager.UpdateSingleStreamResource
import fenterio.FenteRio
import menu.repository.IconsRepository
import app.network.NativeComponentsRepository
import app.network.ResourceActionsRepository
import app.meldenia.pager.MeldeNiaPagerUiState
import app.meldenia.pager.SameResourceFilter
import app.renvotec.repository.MeldeNiaRepository
import app.data.resource.UnitResourceRepository
import app.route.ErrorMessage
import app.renvotec.BaseMeldeNiaViewModel
import app.renvotec.BaseMeldeNiaViewModel.Companion.reindexRenvoTec
import app.submission2.DocumentPreviewRepository
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.UserRoleResolver

/**
 * Only repository and sessionProvider are kept as properties here; every other dependency is
 * passed straight to the base class.
 */
class MeldeNiaPagerViewModel(
    internal val repository: MeldeNiaRepository,
    internal val sessionProvider: FenteRioRepository,
    unitResourceRepository: UnitResourceRepository,
    resourceActionsRepository: ResourceActionsRepository,
    iconsRepository: IconsRepository,
    documentPreviewRepository: DocumentPreviewRepository,
    resourceManager: ResourceHelper,
    rteManager: RteManager,
    rolesManager: UserRoleResolver,
    nativeComponentsRepository: NativeComponentsRepository,
    savedStateHandle: SavedStateHandle,
) : BaseMeldeNiaViewModel<MeldeNiaPagerUiState>(
    sessionProvider,
    repository,
    resourceActionsRepository,
    unitResourceRepository,
    iconsRepository,
    rteManager,
    resourceManager,
    documentPreviewRepository,
    nativeComponentsRepository,
    rolesManager,
    savedStateHandle,
    initialState = MeldeNiaPagerUiState(
        // The stored position is 1-based; the pager works with a 0-based index.
        initialPage = (savedStateHandle.get<Int>("KEY_RESOURCE_POSITION") ?: 1) - 1,
        rteHost = rteManager.shareHost,
        editButtonVisible = rolesManager.isTeacher(),
        moreButtonVisible = rolesManager.isTeacher(),
        showMoreButtonForResource = !rolesManager.isParent(),
    ),
) {
    /**
     * Null when the key is absent; LoadFenteRioJob then fetches nothing.
     */
    internal val fenteRioId = savedStateHandle.get<Int>("KEY_LESSON_EXPERIENCE_ID")

    /**
     * The context used for reloads; while it is null, processLoadingStreamAndResource(false)
     * fetches all resources of the unit instead.
     */
    var pagerState: FenteRio? = null
        internal set

    /**
     * Resource of the most recent action item, recorded only after the base class has handled that
     * action; it may be null.
     */
    var selectedResource: StreamResource? = null
        internal set

    /**
     * Holds the latest fetch; a new fetch replaces it here without cancelling the previous one.
     */
    internal var loadJob: Job? = null

    init {
        // Runs before the titles are set, so the cached list and the context load start first.
        initialize()

        // A missing title becomes an empty string, while a missing subtitle stays null.
        setState(
            currentState.copy(
                toolbarTitle = savedStateHandle.get<String>("KEY_TOOLBAR_TITLE").orEmpty(),
                toolbarSubTitle = savedStateHandle.get<String>("KEY_TOOLBAR_SUB_TITLE"),
            )
        )
    }

    private suspend fun fetchRenvoTec(id: Int) {
        repository.getStreamContextResources(unionId, unitId, id).processStreamResourceResult()
    }

    private suspend fun fetchResources() {
        repository.getResources(unionId, unitId).processStreamResourceResult()
    }

    /**
     * Only a change to true has an effect: it shows loading and starts a fetch. The fetch result
     * later clears loading, so false is ignored.
     */
    override fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            setState(currentState.copy(loading = true))
            processLoadingStreamAndResource(false)
        }
    }

    override fun getStreamItems(): List<StreamResource> = currentState.resourceList

    override fun getStreamContext(): FenteRio? = pagerState

    /**
     * Drops every entry that SameResourceFilter matches with the given resource, not just the
     * first one, and then reindexes the rest.
     */
    override fun onStreamSelected(resource: StreamResource) {
        val newList = currentState.resourceList.toMutableList()
        newList.removeIf { streamResource -> SameResourceFilter(resource)(streamResource) }
        // reindexRenvoTec takes an ArrayList, so the filtered list is wrapped in a new one;
        // emptyList is read from the list before reindexing.
        val updatedList = reindexRenvoTec(ArrayList(newList))
        setState(
            currentState.copy(
                resourceList = updatedList,
                loading = false,
                emptyList = newList.isEmpty(),
            )
        )
    }

    /**
     * Reorder mode needs no state change in this pager.
     */
    override fun onReorderModeStarted() {
    }

    override fun onActionItemSelected(actionItem: ActionItemResponse, resource: StreamResource?) {
        super.onActionItemSelected(actionItem, resource)
        this.selectedResource = resource
    }

    /**
     * Only the loading flag follows the reorder switch, so enabling it shows the loading state.
     */
    override fun setReorderEnabled(enabled: Boolean) {
        setState(
            currentState.copy(
                loading = enabled,
            )
        )
    }

    /**
     * The chosen resource is not used; any selection triggers a full refetch.
     */
    override fun onResourceSelected(streamResource: StreamResource) {
        processLoadingStreamAndResource(false)
    }

    /**
     * Replaces the list as given; loading and emptyList keep their current values.
     */
    override fun updateStreamItems(renvoTec: ArrayList<StreamResource>) {
        setState(
            currentState.copy(
                resourceList = renvoTec,
            )
        )
    }

    /**
     * True builds the list from MeldeNiaRepository's cached resources without a network call, and
     * false launches a fetch whose result comes back through processStreamResourceResult.
     */
    fun processLoadingStreamAndResource(showLoading: Boolean) {
        if (showLoading) {
            // Each cached item goes through copy() first. If likeStateCache has an entry with the
            // same gid, for example liked=true with a likeCount of 5, the copy takes those values.
            val clonedList = MeldeNiaRepository.mappedRenvoTec.map { item ->
                val clone = item.copy()
                MeldeNiaRepository.likeStateCache.find { state -> state.streamResourceGid == clone.gid }?.let {
                    clone.setLiked(it.liked)
                    clone.setLikesCount(it.likeCount)
                }
                clone
            }.onEach { clone -> clone.setVisited(false) }

            setState(
                currentState.copy(
                    loading = false,
                    emptyList = clonedList.isEmpty(),
                    resourceList = clonedList,
                )
            )
        } else {
            // pagerState is read when the coroutine runs, so a context loaded earlier by
            // LoadFenteRioJob selects the context fetch.
            loadJob = scope.launch {
                when {
                    pagerState != null -> fetchRenvoTec(pagerState!!.id)
                    else -> fetchResources()
                }
            }
        }
    }

    /**
     * Both fetch paths end here; each outcome sets loading back to false.
     */
    suspend fun NetworkResult<List<StreamResource>>.processStreamResourceResult() {
        doOnSuccess {
            // onEach changes the returned items themselves and hands back that same list.
            val alteredList = it.onEach { streamResource -> streamResource.setVisited(false) }
            setState(
                currentState.copy(
                    loading = false,
                    emptyList = alteredList.isEmpty(),
                    resourceList = alteredList,
                )
            )
        }

        // Failures with an empty message send no error event; loading is reset either way.
        doOnFailure { _, message ->
            setState(currentState.copy(loading = false))
            if (message.isNotEmpty()) sendEvent(ErrorMessage(message))
        }
    }

    fun onLikeClick(resource: StreamResource) {
        scope.launch { OnLikeClickJob(resource, this@MeldeNiaPagerViewModel).run() }
    }

    /** Opens the resource's comments, as its "comments" action does. */
    fun onCommentClick(resource: StreamResource) {
        // If the resource has no actions, or none with the comment id, nothing happens.
        resource.actions?.find { it.id == StreamResource.COMMENT_ACTION_ID }?.let { onActionItemSelected(it, resource) }
    }

    /** Reloads the resource whose action was chosen last, so its changes show on return. */
    suspend fun updateSingleStreamResource() = UpdateSingleStreamResource(this)()

    override fun initialize() {
        super.initialize()
        // The context load is launched and not awaited, so the cached list below is set whatever
        // that job's progress is.
        scope.launch { LoadFenteRioJob(this@MeldeNiaPagerViewModel).run() }
        processLoadingStreamAndResource(true)
    }
}
