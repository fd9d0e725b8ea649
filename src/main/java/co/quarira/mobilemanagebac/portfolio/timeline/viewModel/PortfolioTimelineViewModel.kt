/*
 * Runs the portfolio timeline screen. init starts the settings load, the asset preview stream, the
 * first page and the forwarding of recording state and amplitude, all in scope.
 * loadTimelineResourceList is the one loading path: it cancels any load in flight, turns
 * filterUiState into request parameters, calls the user's or the student's endpoint, and merges
 * the page into resourceList before updating the empty flags. Pagination feeds it later pages from
 * scroll positions. The action methods hand this model to job and handler classes, which read
 * resource slots such as firstResource and update its state.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.viewModel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioPlayingHelper
import app.base.BaseViewModelCompose
import app.base.UiEvent
import app.config.TimeZoneConfigurationManager
import app.network.UriFileHelper
import app.network.ResourceActionsRepository
import app.portfolio.data.PortfolioReflectionRepository
import app.portfolio.data.PortfolioResourceRepository
import app.portfolio.data.TimelineResourceListByStudentIdContinuation
import app.portfolio.data.TimelineResourceListContinuation
import app.route.ErrorMessage2
import app.submission3.SubmissionUploadManager
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.ui.DateTimeUpdateHandler
import co.quarira.mobilemanagebac.portfolio.timeline.ui.ResourceMoreItemSelectAdapter
import co.quarira.rte.viewer.ui.RteViewer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import portfolio.ApiItemType
import portfolio.AssetKind
import portfolio.LoggableAsset
import portfolio.timeline.async.AudioRecordingReadyHandler
import portfolio.timeline.async.DeleteReflectionJob
import portfolio.timeline.async.DeleteResourceJob
import portfolio.timeline.async.DescriptionEditJob
import portfolio.timeline.async.FilePickerResultJob
import portfolio.timeline.async.FilesSelectedJob
import portfolio.timeline.async.ImagesSelectedJob
import portfolio.timeline.async.LinkAddedJob
import portfolio.timeline.async.LoadPortfolioSettingsJob
import portfolio.timeline.async.PhotoTakenJob
import portfolio.timeline.async.RemoveAudioDescriptionJob
import portfolio.timeline.async.UpdateSingleItemJob
import portfolio.timeline.async.assetPreviewUpdate
import portfolio.timeline.async.audioRecordingState
import portfolio.timeline.async.updateSingleItemByLoggableId
import portfolio.timeline.async.videoTaken
import portfolio.timeline.compose.PortfolioTimelineFilterDialogUiState
import secure.prefs.SecurePrefs
import zoom.SessionBoundary

/**
 * Holds the portfolio timeline: the paged resource list of the user or of the student in the
 * arguments, the filter dialog, the resource the open dialog or menu acts on, and the audio helpers
 * of the items. The handlers in timeline/ui and the jobs in portfolio/timeline/async do the work of
 * each action on this model.
 */
class PortfolioTimelineViewModel(
    val resourceManager: ResourceHelper,
    val portfolioResourceRepository: PortfolioResourceRepository,
    val timelineFilter: PortfolioReflectionRepository,
    val resourceActionsRepository: ResourceActionsRepository,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val uriFileHelper: UriFileHelper,
    val mbSharedPreferences: SecurePrefs,
    val rolesManager: UserRoleResolver,
    val audioRecordingHelper: AudioRecordingHelper,
    val audioPlayingHelper: AudioPlayingHelper,
    val submissionUploadManager: SubmissionUploadManager,
    val context: Context,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<PortfolioTimelineUiState>(
    PortfolioTimelineUiState(
        toolbarSubTitle = savedStateHandle["KEY_STUDENT_NAME"],
        backButtonVisible = savedStateHandle.get<Int>("KEY_STUDENT_ID") != null,
        loading = true,
        loadingTransparentBackground = false,
        loadingItems = false,
        addButtonEnabled = false,
        filterApplied = false,
        starredApplied = false,
        empty = false,
        emptyDescription = "",
        emptyStarred = false,
        emptyFilter = false,
        resourceList = emptyList(),
        rteHost = "",
        showFilterDialog = false,
        filterUiState = PortfolioTimelineFilterDialogUiState(),
        audioRecordingState = null,
    )
) {

    /** The student whose portfolio a teacher or parent browses; null for the user's own. */
    val selectedStudentId: Int? = savedStateHandle["KEY_STUDENT_ID"]
    /**
     * Both read the same argument as selectedStudentId; requestResources passes studentId on.
     */
    val studentId: Int? get() = selectedStudentId
    val selectedId: Int? get() = selectedStudentId

    /**
     * With a student set, new resources are added through the edit resource screen for that
     * student instead of being created here.
     */
    val assetNumber: Int? get() = selectedStudentId

    /**
     * The program uid, role and union fields are copied from the arguments once and are null when
     * absent.
     */
    val userProgramUid: String? = savedStateHandle["KEY_PROGRAM_UID"]
    val programUid: String? get() = userProgramUid
    val role: String? = savedStateHandle["KEY_ROLE"]
    val union: String? = savedStateHandle["KEY_UNION"]
    val unionId: Int? = savedStateHandle["KEY_UNION_ID"]

    /** The resource the open more menu or delete dialog acts on. */
    var firstResource: PortfolioResource? = null

    /** The resource whose description or audio description is being edited or removed. */
    var secondResource: PortfolioResource? = null

    /** The resource to reload when the screen starts again. */
    var secondResourceForRefresh: PortfolioResource? = null

    /** The resource whose comments or event page was opened; reloaded on return. */
    var thirdResource: PortfolioResource? = null

    /** The resource whose event feedback was opened. */
    var fourthResource: PortfolioResource? = null

    /** Target of the photo capture, kept so the capture can be retried after the permission. */
    var pendingUri: Uri? = null
    val takePhotoUri: Uri? get() = pendingUri

    /** Target of the video capture. */
    var cameraUri: Uri? = null

    /** The filter as it was when the dialog opened; dismissing the dialog restores it. */
    var resourceFilter: PortfolioTimelineFilterDialogUiState? = null

    /** Rich text viewers of the reflections, by the resource's prefixed id. */
    val rteViewers = mutableMapOf<String, RteViewer>()

    val pagination = Pagination()

    /**
     * This is the only load in flight; starting another cancels it.
     */
    private var loadJob: Job? = null

    /**
     * The settings load and the preview collection run alongside the first page load, and none of
     * them waits for another.
     */
    init {
        scope.launch { LoadPortfolioSettingsJob(this@PortfolioTimelineViewModel).run() }
        scope.launch { portfolioResourceRepository.previewsFlow.collect { assetPreviewUpdate(it) } }
        loadTimelineResourceList(1)
        // Both flows are collected for as long as scope lives.
        audioRecordingHelper.stateFlow.onEach { audioRecordingState(it) }.launchIn(scope)
        audioRecordingHelper.amplitudeFlow.onEach { AudioRecordingReadyHandler(it) }.launchIn(scope)
    }

    /**
     * A generic reload always starts over at page 1 and replaces the list.
     */
    override fun loadData() = loadTimelineResourceList(1)

    /**
     * Loads one page of the timeline with the applied filter. Page 1 replaces the list, later
     * pages are appended.
     */
    fun loadTimelineResourceList(page: Int) {
        // Cancelling stops an older load, for instance one for a previous filter, from writing its
        // page over a newer one.
        loadJob?.cancel()
        loadJob = scope.launch {
            // Page 1 shows the full loading view; later pages show only the item spinner.
            setState(
                if (page == 1) state.copy(loading = true) else state.copy(loadingItems = true)
            )
            val filter = state.filterUiState
            // Each checked type adds its API type; with none checked, the list is sent empty.
            val filters = buildList {
                if (filter.resourceTypeSelected) add(ApiItemType.RESOURCE)
                if (filter.reflectionsTypeSelected) add(ApiItemType.REFLECTION)
                if (filter.eventSubmissionsSelected) add(ApiItemType.EVENT_SUBMISSION)
                if (filter.oralSubmissionsSelected) add(ApiItemType.ORAL_SUBMISSION)
            }
            // Dates are sent only while datesEnabled is set; otherwise both bounds are null.
            val startTime = if (filter.datesEnabled) filter.startDate else null
            val endTime = if (filter.datesEnabled) filter.endDate else null
            val studentId = selectedStudentId
            val result = executeRequest {
                // No student in the arguments means the user's own timeline; otherwise it is that
                // student's.
                if (studentId == null) {
                    TimelineResourceListContinuation(
                        portfolioResourceRepository, filters, startTime, endTime,
                        state.starredApplied, page, true
                    )()
                } else {
                    TimelineResourceListByStudentIdContinuation(
                        portfolioResourceRepository, filters, studentId, startTime, endTime,
                        state.starredApplied, page, true
                    )()
                }
            }
            // The result destructures into the items and the paging meta, and a null list counts
            // as empty.
            result.doOnSuccess { (list, meta) ->
                val items = list.orEmpty()
                // A missing meta leaves nextPage null, which stops further paging.
                pagination.onPageLoaded(page, meta?.nextPage)
                setState(
                    state.copy(
                        resourceList = if (page == 1) items else state.resourceList + items,
                        filterApplied = filters.isNotEmpty() || filter.datesEnabled,
                    )
                )
                // This runs after the list is set because it reads the new resourceList and
                // filterApplied.
                updateEmptyState()
            }.doOnError {
                // On error the list stays as it was, and only a message event is sent.
                sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
            }
            // This runs after success and error alike and clears all three loading flags.
            setState(state.copy(loading = false, loadingItems = false, loadingTransparentBackground = false))
        }
    }

    fun refresh(page: Int) = loadTimelineResourceList(page)

    /** Shows the empty view when no resource is left, with the reason the list is empty. */
    fun updateEmptyState() {
        // The reason flags are only set with an empty list; for example, an empty list with
        // starred applied sets both empty and emptyStarred.
        val empty = state.resourceList.isEmpty()
        setState(
            state.copy(
                empty = empty,
                emptyStarred = empty && state.starredApplied,
                emptyFilter = empty && state.filterApplied,
            )
        )
    }

    /** Puts the reloaded resource in place of the one with the same id. */
    fun replaceResource(resource: PortfolioResource) {
        // Every item with the matching id is swapped; with no match, the list is unchanged.
        setState(
            state.copy(resourceList = state.resourceList.map { if (it.id == resource.id) resource else it })
        )
    }

    /**
     * Saves a new audio description or description of the loggable, for the student shown if
     * there is one.
     */
    suspend fun requestResources(loggable: LoggableAsset, audioDescriptionId: String?, description: String?) =
        portfolioResourceRepository.updateLoggable(loggable, studentId, audioDescriptionId, description ?: loggable.description)

    /** Puts the reloaded loggable into every item of the list that shows it. */
    fun replaceResource(loggable: LoggableAsset) {
        // Matching is by loggable id, so every resource showing that loggable gets it while
        // keeping its own other fields.
        setState(
            state.copy(resourceList = state.resourceList.map { if (it.loggable.id == loggable.id) it.copy(loggable = loggable) else it })
        )
    }

    /**
     * Returns false and shows the size error when a file is larger than the upload limit.
     */
    fun validateUploadSizes(uris: List<Uri>): Boolean {
        // The check stops at the first file over the limit, so one file that is too large fails
        // the whole list.
        val tooLarge = uris.firstOrNull { uri ->
            uriFileHelper.querySize(uri) > MAX_UPLOAD_SIZE
        }
        if (tooLarge != null) {
            sendEvent(ErrorMessage2(resourceManager.getString(R.string.file_size_limit_exceeded)))
            return false
        }
        return true
    }

    fun copyResourceText(resource: PortfolioResource, assetIndex: Int) = context.copyResourceText(resource, assetIndex)

    /**
     * The parameter shadows the state property, so this.state is needed to reach the model's
     * state.
     */
    fun onRecordingStateChanged(state: AudioRecordingState?) {
        setState(this.state.copy(audioRecordingState = state))
    }

    fun onEvent(event: UiEvent) = sendEvent(event)

    /**
     * A new DateTimeUpdateHandler is built for each call and given this model.
     */
    fun onDateSelected(day: Int, month: Int, year: Int, hour: Int, minute: Int, boundary: SessionBoundary) =
        DateTimeUpdateHandler(this)(day, month, year, hour, minute, boundary)

    /**
     * Menu action ids are dispatched by a new ResourceMoreItemSelectAdapter on each call.
     */
    fun onActionSelected(actionId: Int) = ResourceMoreItemSelectAdapter(this)(actionId)

    /**
     * From here on, the handlers pass their work to the job classes and functions of
     * portfolio/timeline/async; they suspend, so callers need a coroutine.
     */
    suspend fun handlePickedUris(uris: List<Uri>) = ImagesSelectedJob(this, uris).execute()

    suspend fun handleFilesSelected(uris: List<Uri>) = FilesSelectedJob(this, uris).execute()

    suspend fun handleFilesPicked(uris: List<Uri>) = FilePickerResultJob(this, uris).execute()

    suspend fun handlePhotoTaken() = PhotoTakenJob(this).execute()

    suspend fun handleVideoTaken() = videoTaken()

    suspend fun handleLinkAdded(url: String) = LinkAddedJob(this, url).execute()

    suspend fun handleDescriptionEdit(loggableId: Int) = updateSingleItemByLoggableId(this, loggableId)

    suspend fun handleSimpleTextEdit(text: String) = DescriptionEditJob(this, text).execute()

    suspend fun refreshResource(id: Int) = UpdateSingleItemJob(id)

    suspend fun deleteResource(resource: PortfolioResource) = DeleteResourceJob(resource, this).run()

    suspend fun deleteReflection(resource: PortfolioResource) = DeleteReflectionJob(resource, this).run()

    suspend fun removeAudioDescription(resource: PortfolioResource) = RemoveAudioDescriptionJob(resource)

    /**
     * Loads the next page when the list is scrolled to within a few items of its end, once per
     * page.
     */
    inner class Pagination {
        // This is the next page reported by the server; null means no further page is loaded.
        private var nextPage: Int? = null
        // This is the page last asked for by scrolling, so each page is requested only once.
        private var requestedPage: Int? = null

        fun onPageLoaded(page: Int, next: Int?) {
            nextPage = next
            // A fresh page 1 clears the guard, so after a reload the same page numbers can be
            // requested again.
            if (page == 1) requestedPage = null
        }

        fun onScrolled(position: Int?) {
            val page = nextPage ?: return
            // With 40 items and LOAD_MORE_THRESHOLD 5, a position of 35 or more asks for the next
            // page.
            if (position == null || position < state.resourceList.size - LOAD_MORE_THRESHOLD) return
            if (requestedPage == page) return
            requestedPage = page
            // Starting this load cancels any load in flight, including a page 1 reload.
            loadTimelineResourceList(page)
        }
    }

    /** The filter the dialog starts from: no type selected and the dates set to now. */
    object DateFilterFactory {
        /**
         * Start and end are the same moment: now, in the configured time zone.
         */
        fun create(timeZoneConfigurationManager: TimeZoneConfigurationManager): PortfolioTimelineFilterDialogUiState {
            val now = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
            return PortfolioTimelineFilterDialogUiState(startDate = now, endDate = now)
        }
    }

    private companion object {
        /**
         * This is 500 MiB, i.e. 524,288,000 bytes, compared against querySize.
         */
        const val MAX_UPLOAD_SIZE = 500L * 1024 * 1024
        /**
         * The number of items from the end of the list at which the next page is requested.
         */
        const val LOAD_MORE_THRESHOLD = 5
    }
}

/** Copies the note text, or the url of the asset at [assetIndex] or of the link, to the clipboard. */
fun Context.copyResourceText(resource: PortfolioResource, assetIndex: Int) {
    val loggable = resource.loggable
    // A note copies its body, or an empty string when the body is missing; other kinds copy an
    // asset url.
    val text = if (loggable.kind == AssetKind.NOTE) {
        loggable.body.orEmpty()
    } else {
        // An index past the assets, or an asset without a url, falls back to the link; for
        // example, index 3 with two assets copies the link.
        loggable.assets?.getOrNull(assetIndex)?.url ?: loggable.link
    }
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is the title, or empty when the title is missing.
    clipboard.setPrimaryClip(ClipData.newPlainText(loggable.title.orEmpty(), text))
}
