/*
 * Holds the state of the screen that adds or edits a portfolio resource and turns user actions
 * into state copies or one-shot events. Construction reads its arguments from the SavedStateHandle
 * and treats a present loggable id as edit mode. It then sets the visible blocks and toolbar title
 * for the kind and calls initialize, which either loads the saved resource in a coroutine or fills
 * the screen from the passed URIs and website. In edit mode, added and removed file assets are
 * tracked in two lists kept apart from the displayed list, and uploadPendingFiles works through
 * them. resolveVisibility and collectWebsiteUrls turn the state back into a visibility level and a
 * URL list.
 */
package co.quarira.mobilemanagebac.portfolio.editResource.viewModel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.network.UriFileHelper
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import app.config.TimeZoneConfigurationManager
import app.portfolio.data.PortfolioResourceRepository
import app.submission2.SubmissionRepository
import app.audio.AudioPlayingHelper
import app.audio.AudioPlayingState
import files.FileTypeManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingReadyToSend
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.executeRequest
import portfolio.base.BaseEditPortfolioResourceViewModel
import portfolio.editResource.EditPortfolioResourceUiState
import portfolio.editResource.ObservableText
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import portfolio.AssetKind
import portfolio.VisibilityLevel
import org.threeten.bp.LocalDateTime
import app.route.Empty
import app.route.ShowDateTime
import zoom.SessionBoundary
import app.ui.attach.AttachOption
import portfolio.editResource.ListValueEvent
import portfolio.editResource.NoOpUiEvent
import portfolio.editResource.createResource
import portfolio.editResource.EditResourceLoadCoroutine
import co.quarira.mobilemanagebac.portfolio.editResource.editResource

/**
 * Adds or edits a portfolio resource. With a loggable id the existing resource is loaded,
 * otherwise the files and the website passed in the arguments are shown.
 */
class EditPortfolioResourceViewModel(
    savedStateHandle: SavedStateHandle,
    internal val contentHelper: UriFileHelper,
    internal val resourceManager: ResourceHelper,
    internal val fileAssetHelper: FileTypeManager,
    internal val rolesManager: UserRoleResolver,
    internal val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    internal val portfolioResourceRepository: PortfolioResourceRepository,
    private val remoteFileHelper: SubmissionRepository,
    audioPlayingHelper: AudioPlayingHelper,
    audioRecordingHelper: AudioRecordingHelper,
) : BaseEditPortfolioResourceViewModel<EditPortfolioResourceUiState>(
    audioPlayingHelper = audioPlayingHelper,
    audioRecordingHelper = audioRecordingHelper,
    resourceManager = resourceManager,
    initialState = EditPortfolioResourceUiState(
        addedDateTime = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone()),
    ),
) {
    /**
     * Holds the most recently launched file-adding coroutine; each call to uploadFile overwrites
     * it.
     */
    private var uploadFileJob: Job? = null
    internal var audioPlayingState: AudioPlayingState? = null

    internal val studentId: Int? = savedStateHandle["KEY_STUDENT_ID"]
    internal val loggableId: Int? = savedStateHandle["KEY_LOGGABLE_ID"]
    /**
     * A missing kind falls back to FILE, so the screen then shows the files block and file titles.
     */
    internal val loggableKind: AssetKind = savedStateHandle["KEY_LOGGABLE_KIND"] ?: AssetKind.FILE
    private val fileUris: List<Uri> = savedStateHandle["KEY_FILE_URI_LIST"] ?: emptyList()
    private val websiteUrl: String? = savedStateHandle["KEY_WEBSITE_URL"]
    /**
     * Edit mode depends only on whether a loggable id was passed, not on the kind.
     */
    private val isEditMode: Boolean = loggableId != null
    /**
     * File assets added while editing; removing one from the screen also drops it here.
     */
    private val newFileAssets = mutableListOf<FileAsset>()
    /**
     * Previously saved file assets the user removed while editing; assets marked as new are never
     * added.
     */
    private val deletedFileAssets = mutableListOf<FileAsset>()

    init {
        // Kinds other than these four leave both the files block and the websites block hidden.
        val isFileMode = loggableKind == AssetKind.FILE || loggableKind == AssetKind.PHOTO
        val isWebsiteModeSimple = loggableKind == AssetKind.WEBSITE || loggableKind == AssetKind.VIDEO

        val filesTitle = if (loggableKind == AssetKind.FILE) {
            resourceManager.getString(R.string.files)
        } else {
            // Int.MAX_VALUE as the quantity selects the plural form, so the title reads as many
            // photos.
            resourceManager.getQuantityString(R.plurals.plurals_photos, Int.MAX_VALUE)
        }
        val toolbar = if (isEditMode) {
            when (loggableKind) {
                AssetKind.FILE -> resourceManager.getString(R.string.edit_files)
                AssetKind.WEBSITE, AssetKind.VIDEO -> resourceManager.getString(R.string.edit_website)
                AssetKind.PHOTO -> resourceManager.getString(R.string.edit_photos)
                else -> resourceManager.getString(R.string.more_options)
            }
        } else {
            when (loggableKind) {
                AssetKind.FILE -> resourceManager.getString(R.string.add_files)
                AssetKind.WEBSITE, AssetKind.VIDEO -> resourceManager.getString(R.string.add_website)
                AssetKind.PHOTO -> resourceManager.getString(R.string.add_photos)
                else -> resourceManager.getString(R.string.more_options)
            }
        }

        updateState {
            state.copy(
                //files
                filesBlockVisible = isFileMode,
                filesBlockTitle = filesTitle,

                //websites
                websitesBlockVisible = isWebsiteModeSimple,

                //toolbar
                toolbarTitle = toolbar,

            )
        }

        // Runs after every property initializer above, so initialize already sees isEditMode,
        // fileUris and websiteUrl.
        initialize()
    }

    /**
     * Both loops skip assets without an id. Only the second loop wraps each call in
     * executeRequest.
     */
    internal suspend fun uploadPendingFiles() {
        // Delete newly added files first, then existing deleted files
        newFileAssets.forEach { asset ->
            val assetId = asset.id ?: return@forEach
            remoteFileHelper.deleteSubmission(attachmentId = assetId)
        }
        deletedFileAssets.forEach { asset ->
            val assetId = asset.id ?: return@forEach
            executeRequest {
                remoteFileHelper.deleteSubmission(attachmentId = assetId)
            }
        }
    }

    /**
     * The flags are checked in priority order. With students selected the result is ALL, even if
     * another flag were also set. With no flag set it falls back to TEACHERS.
     */
    internal fun resolveVisibility(): VisibilityLevel {
        return when {
            state.privacyStudentsParentsTeachersSelected -> VisibilityLevel.ALL
            state.privacyParentsTeachersSelected -> VisibilityLevel.PARENTS_TEACHERS
            else -> VisibilityLevel.TEACHERS
        }
    }

    internal fun collectWebsiteUrls(): List<String> {
        return state.websiteItems
            .map { it.text }
            .filter { it.isNotBlank() }
            .map { url -> if (url.contains("://")) url else "https://$url" }
    }

    override fun initialize() {
        if (isEditMode) {
            // The null check only narrows the type, since edit mode already means the id is
            // non-null.
            val id = loggableId ?: return
            scope.launch { EditResourceLoadCoroutine(this@EditPortfolioResourceViewModel, id)() }
        } else {
            // Create mode
            updateState {
                // In create mode the passed URIs are converted to assets before anything else is
                // shown.
                state.copy(
                    fileList = fileUris.toFileAssets(),
                )
            }
            websiteUrl?.let {
                val item = ObservableText().apply { text = it }
                updateState { state.copy(websiteList = listOf(item)) }
            }
            // New resources start with the students, parents and teachers option selected. Loading
            // ends only after this step.
            showParentStudentEmailHint()
            updateState { state.copy(loading = false) }
        }
    }

    override fun logEnterScreen() {
        // Analytics event ids for the resource kinds
        when (loggableKind) {
            AssetKind.FILE ->
                analyticsTracker.logTriggerActionEnum(29)
            AssetKind.WEBSITE, AssetKind.VIDEO ->
                analyticsTracker.logTriggerActionEnum(31)
            AssetKind.PHOTO ->
                analyticsTracker.logTriggerActionEnum(30)
            else -> Unit
        }
    }

    fun selectTeachersPrivacy() {
        updateState {
            state.copy(
                privacyStudentsParentsTeachersSelected = false,
                privacyParentsTeachersSelected = false,
                privacyTeachersSelected = true,
                notificationViaEmailVisible = false,
            )
        }
    }

    override fun onAudioReadyToSend(data: AudioRecordingReadyToSend) {
        uploadFile(data.uri)
    }

    fun showParentEmailHint(){
        updateState {
            state.copy(
                privacyStudentsParentsTeachersSelected = false,
                privacyParentsTeachersSelected = true,
                privacyTeachersSelected = false,
                notificationViaEmailVisible = !isEditMode,
                notificationViaEmailDescription = resourceManager.getString(R.string.email_notification_parents_hint)
            )
        }
    }

    internal fun showParentStudentEmailHint(){
        updateState {
            state.copy(
                privacyStudentsParentsTeachersSelected = true,
                privacyParentsTeachersSelected = false,
                privacyTeachersSelected = false,
                notificationViaEmailVisible = !isEditMode,
                notificationViaEmailDescription = resourceManager.getString(R.string.email_notification_parents_students_hint)
            )
        }
    }

    override fun onAudioRecordingState(state: AudioRecordingState) {
        // The qualified this is needed because the parameter named state shadows the view model's
        // state property.
        updateState { this@EditPortfolioResourceViewModel.state.copy(audioRecordingState = state) }
    }

    /**
     * Neither branch sends anything to the server. Both append the new asset to the displayed
     * list, and edit mode also records it in newFileAssets.
     */
    private fun uploadFile(uri: Uri) {
        if (isEditMode) {
            scope.launch {
                val fileAssets = listOf(uri).toFileAssets()
                newFileAssets.addAll(fileAssets)
                updateState { state.copy(fileList = state.fileItems + fileAssets) }
            }.also { job ->
                uploadFileJob = job
            }
        } else {
            scope.launch {
                updateState { state.copy(fileList = state.fileItems + listOf(uri).toFileAssets()) }
            }.also { job ->
                uploadFileJob = job
            }
        }
    }

    internal fun List<Uri>?.toFileAssets(): List<FileAsset> {
        // A null or empty list gives an empty result without querying any names.
        if (isNullOrEmpty()) return emptyList()
        return map { uri ->
            val name = contentHelper.queryDisplayName(uri)
            FileAsset(
                fileName = name,
                fileType = fileAssetHelper.getFileType(name),
                url = uri.toString(),
                newAsset = true,
            )
        }
    }

    fun onNavigationButtonClick() = sendEvent(Empty())

    /** Saves the resource: an existing one is edited, otherwise a new one is created. */
    fun onDoneClick() {
        // The save runs in a coroutine; passing null is the same for both paths.
        scope.launch { if (isEditMode) editResource(null) else createResource(null) }
    }

    /** Opens the picker for the resource's kind; at most ten files can be attached. */
    fun onUploadFileClick() {
        // At ten files or more no picker is offered and a no-op event is sent instead.
        if (state.fileItems.size >= 10) {
            sendEvent(NoOpUiEvent())
        } else {
            val options = if (loggableKind == AssetKind.PHOTO) {
                // Photos get camera and image options. Every other kind gets file and scan
                // options.
                listOf(AttachOption.PHOTO, AttachOption.IMAGE)
            } else {
                listOf(AttachOption.FILES, AttachOption.SCAN)
            }
            sendEvent(ListValueEvent(options))
        }
    }

    fun onTitleTextChange(text: String) = updateState { state.copy(titleText = text) }

    fun onDescriptionTextChange(text: String) = updateState { state.copy(descriptionText = text) }

    /** A file saved before is remembered, so saving deletes it on the server too. */
    fun onRemoveFileClick(fileAsset: FileAsset) {
        if (isEditMode && !fileAsset.newAsset) deletedFileAssets.add(fileAsset)
        newFileAssets.remove(fileAsset)
        // Removing an asset that was never in newFileAssets leaves that list unchanged. The
        // displayed list drops only the first equal asset.
        updateState { state.copy(fileList = state.fileItems - fileAsset) }
    }

    /**
     * Each new website row starts as an empty ObservableText.
     */
    fun onAddAnotherWebsiteClick() = updateState { state.copy(websiteList = state.websiteItems + ObservableText()) }

    /**
     * Only the first item equal to the given one is removed.
     */
    fun onDeleteWebsiteItemClick(item: ObservableText) = updateState { state.copy(websiteList = state.websiteItems - item) }

    fun onAddedDateClick(currentValue: LocalDateTime, boundary: SessionBoundary) = sendEvent(ShowDateTime(currentValue, boundary))

    /** The picker's month is one-based. */
    fun onDateTimeUpdated(day: Int, month: Int, year: Int, hour: Int, minute: Int, type: SessionBoundary) =
        updateState { state.copy(addedDateTime = LocalDateTime.of(year, month, day, hour, minute)) }

    fun onPrivacyStudentsParentsTeachersOptionClick() = showParentStudentEmailHint()

    fun onPrivacyParentsTeachersOptionClick() = showParentEmailHint()

    fun onPrivacyTeachersOptionClick() = selectTeachersPrivacy()

    fun onNotificationViaEmailEnabledChange(enabled: Boolean) = updateState { state.copy(notificationViaEmailEnabled = enabled) }

    /** Stops the attached track and drops it from the resource. */
    fun onAudioDescriptionRemoveClick() {
        // The track is stopped before the state is cleared, because stopTrack needs the playing
        // data that the next line removes.
        audioPlayingHelper.stopTrack(state.audioDescriptionPlayingData)
        updateState { state.copy(audioDescriptionPlayingData = null) }
    }
}
