/*
 * Loads one portfolio resource for editing and writes it into the view model's state. When the
 * view model has a student id, the student-scoped repository lookup is used; otherwise the plain
 * lookup is used. On success it fills the list for the resource's kind, applies the privacy choice
 * and stores the audio data. It then fills the form fields and clears loading in one state update.
 * On failure it sends an error message, followed by an Empty event.
 */
package portfolio.editResource

import android.net.Uri
import portfolio.AssetKind
import app.route.Empty
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.portfolio.editResource.viewModel.EditPortfolioResourceViewModel
import org.threeten.bp.LocalDateTime
import portfolio.VisibilityLevel

class EditResourceLoadCoroutine(
    private val viewModel: EditPortfolioResourceViewModel,
    private val resourceId: Int
) {
    /**
     * As a suspend operator, callers run the instance like a function, and only from a coroutine.
     */
    suspend operator fun invoke() {
        // The elvis falls through to getResource when studentId is null, and also when the student
        // lookup itself yields null.
        val response = viewModel.studentId?.let { studentId ->
            viewModel.portfolioResourceRepository.getStudentResource(
                loggableKind = viewModel.loggableKind, resourceId = resourceId, studentId = studentId
            )
        } ?: viewModel.portfolioResourceRepository.getResource(
            loggableKind = viewModel.loggableKind, resourceId = resourceId
        )
        response
            .doOnSuccess { loggable ->
                when (loggable.kind) {
                    // Kinds other than FILE, WEBSITE, VIDEO and PHOTO fall to the empty else
                    // branch and leave both lists as they were.
                    AssetKind.FILE -> {
                        // A null or empty asset list ends as an empty list through takeUnless and
                        // orEmpty, so fileList is replaced in every case.
                        val listFiles = loggable.assets?.takeUnless { it.isEmpty() }?.map { asset ->
                            val uri = Uri.parse(asset.url)
                            // The display name is looked up from the parsed URL and then also
                            // decides the file type, so both fields depend on that one lookup.
                            val fileName = viewModel.contentHelper.queryDisplayName(uri)
                            // newAsset is false for every asset built here.
                            FileAsset(
                                fileName = fileName,
                                fileType = viewModel.fileAssetHelper.getFileType(fileName),
                                uploadedAtText = asset.uploadedAt?.monthAndDayAndTime,
                                id = asset.id,
                                url = asset.url,
                                newAsset = false
                            )
                        }.orEmpty()
                        viewModel.setState { copy(fileList = listFiles) }
                    }
                    // Websites and videos share one list, and each URL gets its own
                    // ObservableText, so every entry can be edited on its own.
                    AssetKind.WEBSITE, AssetKind.VIDEO -> {
                        val listWebsite = loggable.urls?.map { url -> ObservableText().apply { text = url } }.orEmpty()
                        viewModel.setState { copy(websiteList = listWebsite) }
                    }
                    // Photos go through the same FileAsset mapping as files and land in the same
                    // fileList.
                    AssetKind.PHOTO -> {
                        val listFiles = loggable.photos?.takeUnless { it.isEmpty() }?.map { photo ->
                            val uri = Uri.parse(photo.url)
                            val fileName = viewModel.contentHelper.queryDisplayName(uri)
                            FileAsset(
                                fileName = fileName,
                                fileType = viewModel.fileAssetHelper.getFileType(fileName),
                                uploadedAtText = photo.uploadedAt?.monthAndDayAndTime,
                                id = photo.id,
                                url = photo.url,
                                newAsset = false
                            )
                        }.orEmpty()
                        viewModel.setState { copy(fileList = listFiles) }
                    }
                    else -> {}
                }
                // Each privacy level maps to one view model call.
                when (loggable.privacy) {
                    VisibilityLevel.ALL -> viewModel.showParentStudentEmailHint()
                    VisibilityLevel.PARENTS_TEACHERS -> viewModel.showParentEmailHint()
                    VisibilityLevel.TEACHERS -> viewModel.selectTeachersPrivacy()
                }

                // The audio data is set directly on the view model and also copied into state
                // below. In that update, a null addedDate falls back to the current time in the
                // configured time zone, a null createdAt leaves createdDateTimeText null, and a
                // null title or description becomes an empty string.
                viewModel.audioPlayingState = loggable.audioDescriptionPlayingData

                // Clearing loading in the same copy as the loaded fields
                // means the form never shows half-filled.
                viewModel.setState { copy(
                    loading = false,
                    loadingTransparentBackground = false,
                    titleText = loggable.title.orEmpty(),
                    descriptionText = loggable.description.orEmpty(),
                    addedDateTime = loggable.addedDate ?: LocalDateTime.now(viewModel.timeZoneConfigurationManager.getTimeZone()),
                    createdDateTimeText = loggable.createdAt?.let {
                        "${viewModel.resourceManager.getString(R.string.created)} ${it.monthAndDayAndTime}"
                    },
                    audioDescriptionPlayingData = loggable.audioDescriptionPlayingData
                ) }
            }
            .doOnError {
                // Every failure shows the same generic text, whatever its cause, and the Empty
                // event is sent after it.
                viewModel.sendEvent(event = ErrorMessage(viewModel.resourceManager.getString(R.string.something_went_wrong)))
                viewModel.sendEvent(Empty())
            }
    }
}
