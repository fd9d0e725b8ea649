package app.stream.editor

import app.data.resource.CreateGalleryResource
import app.data.resource.CreateLibraryWithFilesAction
import app.data.resource.CreateNoteResourceAction
import app.data.resource.CreateOscFlashcardsAction
import app.data.resource.CreateWebsiteResourceAction
import app.data.resource.EditGalleryWithPhotosCoroutine
import app.data.resource.EditLibraryWithFilesCoroutine
import app.data.resource.EditNoteResourceCoroutine
import app.data.resource.EditOscFlashcardsAction
import app.data.resource.EditWebsiteResourceAction
import app.route.ErrorMessageEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch

/**
 * Sends a create or edit request for the current resource type and turns the result into UI events
 * and state changes. It takes its values from the view model each time it runs.
 */
class CreateEditResourceCoroutine(private val viewModel: VelriRaResourceViewModel){
    suspend fun invoke() {
        val s = viewModel.state
        val isEdit = viewModel.isEditMode
        // A missing gid or lesson experience id is passed on as an empty string, not null. Create
        // requests never use the gid, and edit requests never use the experience id.
        val gid = viewModel.unitResourceGid ?: ""
        val exp = viewModel.fenteRioId ?: ""
        val repo = viewModel.unitResourceRepository
        val cls = viewModel.classId
        val unit = viewModel.unitId
        // Types without a branch give null, and the elvis below then returns at once. In that case
        // no event is sent and isLoading keeps its value.
        val outcome = when (viewModel.resourceType) {
            // WebSite and EdPuzzle share the same actions, with only the URL as content.
            CreateOrUpdateUnitResourceType.WebSite,
            CreateOrUpdateUnitResourceType.EdPuzzle ->
                if (isEdit)
                    // Edit requests leave out addToStream and fenteRioId. Only create
                    // requests decide whether the resource goes onto the unit stream.
                    executeRequest(
                        EditWebsiteResourceAction(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            sourceUrl = s.url,
                            classId = cls,
                            unitId = unit,
                            unitResourceGid = gid
                        )
                    )
                else
                    executeRequest(
                        CreateWebsiteResourceAction(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            addToStream = s.addToUnitStreamEnabled,
                            fenteRioId = exp,
                            sourceUrl = s.url,
                            classRemoteId = cls,
                            unitRemoteId = unit
                        )
                    )

            // The library edit gets the current selection, the class files and the files still
            // queued. From these it can work out what was added, removed or is still pending.
            CreateOrUpdateUnitResourceType.Library ->
                if (isEdit)
                    // Arguments are passed by name, so their order here does not matter.
                    executeRequest(
                        EditLibraryWithFilesCoroutine(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            classRemoteId = cls,
                            unitRemoteId = unit,
                            unitResourceGid = gid,
                            files = s.fileAssetList,
                            originalFiles = viewModel.classFiles,
                            queuePendingFiles = viewModel.fileAssets
                        )
                    )
                else
                    executeRequest(
                        CreateLibraryWithFilesAction(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            addToStream = s.addToUnitStreamEnabled,
                            fenteRioId = exp,
                            classRemoteId = cls,
                            unitRemoteId = unit,
                            selectedFiles = s.fileAssetList,
                            allClassFiles = viewModel.classFiles
                        )
                    )

            // Unlike Library, the gallery edit gets no class file list, only the selection and the
            // queued files.
            CreateOrUpdateUnitResourceType.Gallery ->
                if (isEdit)
                    executeRequest(
                        EditGalleryWithPhotosCoroutine(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            classRemoteId = cls,
                            unitRemoteId = unit,
                            unitResourceGid = gid,
                            files = s.fileAssetList,
                            queuePendingFiles = viewModel.fileAssets
                        )
                    )
                else
                    executeRequest(
                        CreateGalleryResource(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            fenteRioId = exp,
                            classRemoteId = cls,
                            unitRemoteId = unit,
                            selectedFiles = s.fileAssetList,
                            addToStream = s.addToUnitStreamEnabled
                        )
                    )

            // The note edit takes the gid as unitResourceId, unlike the other edit actions, which
            // name it unitResourceGid.
            CreateOrUpdateUnitResourceType.Note ->
                if (isEdit)
                    executeRequest(
                        EditNoteResourceCoroutine(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            noteBody = s.noteBody,
                            classId = cls,
                            unitId = unit,
                            unitResourceId = gid
                        )
                    )
                else
                    executeRequest(
                        CreateNoteResourceAction(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            addToStream = s.addToUnitStreamEnabled,
                            fenteRioId = exp,
                            noteBody = s.noteBody,
                            classId = cls,
                            unitId = unit
                        )
                    )

            // Both branches take the flashcard ids from the view model rather than from state.
            CreateOrUpdateUnitResourceType.FlashCards ->
                if (isEdit)
                    executeRequest(
                        EditOscFlashcardsAction(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            flashCardIds = viewModel.selectedIds,
                            classId = cls,
                            unitId = unit,
                            unitResourceGid = gid
                        )
                    )
                else
                    executeRequest(
                        CreateOscFlashcardsAction(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            fenteRioId = exp,
                            classId = cls,
                            unitId = unit,
                            selectedFlashCardIds = viewModel.selectedIds,
                            addToStream = s.addToUnitStreamEnabled
                        )
                    )

            else -> null
        } ?: return

        // Map result
        outcome
            .doOnSuccess {
                // The flag is true after a create and false after an edit. It is read again here,
                // so it matches the mode at the time the result arrives.
                viewModel.sendEvent(
                    AddEditUnitResourceUiEvent.BooleanFlagAction(!viewModel.isEditMode)
                )
            }
            .doOnError {
                // A plain error only clears isLoading and shows no message.
                viewModel.state = viewModel.state.copy(isLoading = false)
            }
            .doOnFailure { _, msg ->
                viewModel.sendEvent(ErrorMessageEvent(msg))
                // A failure shows the server message, then clears isLoading.
                viewModel.state = viewModel.state.copy(isLoading = false)
            }
            .doOnValidation { _, errs ->
                viewModel.scope.launch {
                    // Runs in the view model scope because the handler is not a suspend context
                    // and the work waits with a delay. isLoading is not reset on this path.
                    ValidationErrorsCoroutine(viewModel = viewModel, errorsByField = errs).invoke()
                }
            }
            .doOnConnectionError {
                // Connection errors show a fixed string and leave isLoading as it is.
                viewModel.sendEvent(
                    ErrorMessageEvent(viewModel.resourceManager.getString(R.string.no_internet_connection))
                )
            }
    }

}
