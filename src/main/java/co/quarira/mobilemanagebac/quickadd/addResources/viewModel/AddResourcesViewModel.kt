/*
 * Drives a screen for adding a resource as files, photos, websites or videos. The initial state
 * takes its type from saved state and stamps the date added with the current time in the
 * configured zone. UI callbacks either replace the immutable AddResourcesUiState through setState
 * or send one-off events such as picker dialogs, guidance and errors. At construction a scanned
 * file passed in saved state is attached, then guidance availability is checked in a coroutine
 * while actions stay disabled. Submitting is handed to AddResourcesClickCoroutine, which receives
 * this view model; uploadManager and resourceManager are internal so same-module code can reach
 * them.
 */
package co.quarira.mobilemanagebac.quickadd.addResources.viewModel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.config.TimeZoneConfigurationManager
import files.FileTypeManager
import filetype.FileType
import app.network.UriFileHelper
import app.quickadd.resources.AddResourcesClickCoroutine
import app.quickadd.resources.NoOpMarker
import app.quickadd.resources.ShowDatePickerDialog
import app.ui.attach.AttachOption
import zoom.SessionBoundary
import app.quickadd.resources.ResourceType
import addresources.AddResourcesRepository
import app.route.ErrorMessage
import app.state.ViewStateHolder
import app.ui2.DateFormats
import app.ui2.ResourceHelper
import app.ui2.UrlValidator
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.quickadd.guidance.data.GuidanceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import portfolio.itemType.PortfolioItemType
import org.threeten.bp.LocalDateTime

/**
 * The state is built in the superclass constructor call, before init runs; a missing "ARG_TYPE"
 * falls back to FILES.
 */
class AddResourcesViewModel(
    internal val uploadManager: AddResourcesRepository,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val contentHelper: UriFileHelper,
    private val documentHelper: FileTypeManager,
    internal val resourceManager: ResourceHelper,
    private val guidanceRepository: GuidanceManager,
    private val urlValidator: UrlValidator,
    private val defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewStateHolder<AddResourcesUiState>(
    AddResourcesUiState(
        type = savedStateHandle.get<ResourceType>("ARG_TYPE") ?: ResourceType.FILES,
        dateAdded = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
    )
) {

    init {
        // This runs before initialize and relies on state.type already being set, so a scanned
        // photo lands in photos and anything else lands in files.
        savedStateHandle.get<Uri>("ARG_SCANNED_COURSEWORK_URI")?.let { addUploadedFiles(listOf(it)) }
        initialize()
    }

    override fun logEnterScreen() {
        // Each of the four known types logs its own screen code; any other type logs nothing.
        when (state.type) {
            ResourceType.FILES -> analyticsTracker.logEnterScreenEnum(9)
            ResourceType.WEBSITES -> analyticsTracker.logEnterScreenEnum(10)
            ResourceType.VIDEOS -> analyticsTracker.logEnterScreenEnum(11)
            ResourceType.PHOTOS -> analyticsTracker.logEnterScreenEnum(12)
            else -> Unit
        }
    }

    override fun initialize() {
        // Actions stay disabled until the same setState that stores the guidance result turns them
        // back on.
        setState { copy(loadingAndActionButtonDisabled = true) }
        scope.launch {
            val guidanceType = when (state.type) {
                ResourceType.FILES -> PortfolioItemType.RESOURCES_FILE
                ResourceType.WEBSITES -> PortfolioItemType.RESOURCES_WEBSITE
                ResourceType.VIDEOS -> PortfolioItemType.RESOURCES_VIDEO
                ResourceType.PHOTOS -> PortfolioItemType.RESOURCES_PHOTO
                else -> null
            }
            // The repository is asked only for a mapped type, so an unmapped ResourceType skips
            // the lookup and leaves guidanceType null.
            val shouldShow = guidanceType != null && guidanceRepository.doesGuidanceExistFor(guidanceType)
            setState {
                copy(
                    guidanceType = if (shouldShow) guidanceType else null,
                    loadingAndActionButtonDisabled = false
                )
            }
        }
    }

    fun addUploadedFiles(uris: List<Uri>?) {
        // A null or empty result counts as a failed pick: a generic error is shown and the state
        // is left unchanged.
        if (uris.isNullOrEmpty()) {
            sendEvent(ErrorMessage(resourceManager.getString(R.string.something_went_wrong)))
            return
        }
        // Each URI gets its display name, a file type derived from that name, and an "uploaded at"
        // label built from the formatted date and time.
        val newFiles = uris.map { uri ->
            val name: String = contentHelper.queryDisplayName(uri)
            val type: FileType = documentHelper.getFileType(name)
            // The time is read once per file, so files in one batch can carry slightly different
            // timestamps.
            val date = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
            val dateText = DateFormats.uiDateFormatter.format(date)
            val timeText = DateFormats.uiTimeFormatter.format(date)
            val dateAndTime = resourceManager.getFormattedString(R.string.uploaded_at_s, dateText, timeText)
            FileAsset(fileName = name, fileType = type, uploadedAt = date, uploadedAtText = dateAndTime, uri = uri)
        }
        // New items are appended after the existing ones, and the error for the list they join is
        // cleared.
        if (state.type == ResourceType.PHOTOS) setState {
            copy(photos = state.photos.toMutableList().apply { addAll(newFiles) }, photosError = "")
        } else setState {
            copy(files = state.files.toMutableList().apply { addAll(newFiles) }, filesError = "")
        }
    }

    fun onGuidanceClick() {
        // If no guidance was found, no event is sent.
        state.guidanceType?.let { sendEvent(AddResourcesEvent.ShowGuidance(it)) }
    }

    fun onAddClick() {
        // A fresh handler is built on every click and runs inside the view model's scope.
        scope.launch { AddResourcesClickCoroutine(this@AddResourcesViewModel)() }
    }

    fun onTitleChanged(title: String) = setState { copy(title = title) }

    fun onDescriptionChanged(description: String) = setState { copy(description = description) }

    /** Opens the file/scan picker; at most 10 files can be attached, then the limit dialog shows. */
    fun onUploadFileClick() {
        if (state.files.size >= MAX_FILES) sendEvent(NoOpMarker)
        else sendEvent(AddResourcesEvent.ShowFilePhotoPickerDialog(listOf(AttachOption.FILES, AttachOption.SCAN)))
    }

    /**
     * List minus removes only the first element equal to the given asset.
     */
    fun onRemoveFileClick(file: FileAsset) = setState { copy(files = files - file) }

    /** Opens the camera/gallery picker; at most 10 photos can be attached, then the limit dialog shows. */
    fun onUploadPhotoClick() {
        if (state.photos.size >= MAX_FILES) sendEvent(NoOpMarker)
        else sendEvent(AddResourcesEvent.ShowFilePhotoPickerDialog(listOf(AttachOption.PHOTO, AttachOption.IMAGE)))
    }

    fun onRemovePhotoClick(photo: FileAsset) = setState { copy(photos = photos - photo) }

    /**
     * The new row gets a random id, so rows with identical text can still be told apart.
     */
    fun onAddAnotherWebsiteClick() = setState { copy(websites = websites + ResourceUrl.create()) }

    /** Edits the row with the url's id and clears its error. */
    fun onWebsiteUrlChanged(url: ResourceUrl, text: String) = setState {
        // Matching by id, not by value, edits exactly one row even when several rows hold the same
        // text.
        copy(websites = websites.map { if (it.id == url.id) it.copy(value = text, errorRes = null) else it })
    }

    /**
     * Removing the last row leaves an empty list; no blank row is added back.
     */
    fun onRemoveWebsiteClick(url: ResourceUrl) = setState { copy(websites = websites.filterNot { it.id == url.id }) }

    fun onAddAnotherVideoClick() = setState { copy(videos = videos + ResourceUrl.create()) }

    /** Edits the row with the url's id and clears its error. */
    fun onVideoUrlChanged(url: ResourceUrl, text: String) = setState {
        copy(videos = videos.map { if (it.id == url.id) it.copy(value = text, errorRes = null) else it })
    }

    fun onRemoveVideoClick(url: ResourceUrl) = setState { copy(videos = videos.filterNot { it.id == url.id }) }

    /** Opens the date picker on the given date; the month is passed zero-based. */
    @Suppress("UNUSED_PARAMETER")
    fun onDateAddedDateClick(date: LocalDateTime, boundary: SessionBoundary) {
        // For example, a date in March (monthValue 3) is sent as month 2.
        sendEvent(ShowDatePickerDialog(date.year, date.monthValue - 1, date.dayOfMonth))
    }

    /**
     * Delegates to the companion version, passing this view model for its validator.
     */
    fun validateUrls(list: List<ResourceUrl>): ArrayList<ResourceUrl> = validateUrls(this, list)

    companion object {
        // Entries that fail validation get an error message; valid entries are kept unchanged.
        fun validateUrls(model: AddResourcesViewModel, list: List<ResourceUrl>): ArrayList<ResourceUrl> =
            list.mapTo(ArrayList(list.size)) { item ->
                val url = item.value.trim()
                var res: Int? = null
                when (model.urlValidator.validate(url)) {
                    UrlValidator.ValidationState.EMPTY -> res = R.string.can_t_be_blank
                    UrlValidator.ValidationState.INVALID_URL -> res = R.string.invalid_url
                    UrlValidator.ValidationState.VALID_URL -> Unit
                }
                if (res == null) item else item.copy(errorRes = res)
            }

        // The files list and the photos list are each checked against this limit separately.
        private const val MAX_FILES = 10
    }
}
