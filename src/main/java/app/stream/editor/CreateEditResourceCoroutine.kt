/*
 * Turns the view model's current form into a single create or edit request for a unit resource and
 * feeds the result back into the view model. invoke reads the resource type and the edit flag,
 * builds the matching action from the state fields and the view model's ids, and passes that
 * action's invoke reference to executeRequest. Callbacks on the returned outcome then react to
 * each result. Success sends a BooleanFlagAction, failures and errors clear loading, validation
 * errors go to ValidationErrorsCoroutine in the view model's scope, and connection errors post a
 * no-connection message.
 */
package app.stream.editor

import app.data.resource.CreateGalleryResource
import app.data.resource.CreateLibraryUnitResourceWithFiles
import app.data.resource.CreateNoteUnitResource
import app.data.resource.CreateOscFlashcardsResource
import app.data.resource.CreateWebsiteOrVideoUnitResource
import app.data.resource.EditGalleryWithPhotosCoroutine
import app.data.resource.EditLibraryWithFilesCoroutine
import app.data.resource.EditNoteResourceCoroutine
import app.data.resource.EditOscFlashcardsAction
import app.data.resource.EditWebsiteResourceAction
import portfolio.timeline.async.ErrorMessageEvent
import app.renvotec.repository.StreamResourceType
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch

/**
 * Keeps only the view model, so every request input is read from it at the moment invoke runs.
 */
class CreateEditResourceCoroutine(private val viewModel: VelriRaResourceViewModel){
    /**
     * When the resource type matches none of the five handled cases, the when yields null and the
     * elvis returns early, so no request is sent and no callback fires.
     */
    suspend fun invoke() {
        // The state is read once into s, so every request field comes from the same snapshot even
        // if the view model's state is replaced while the request is suspended.
        val s = viewModel.state
        val isEdit = viewModel.isEditMode
        // A missing gid or fenteRioId becomes an empty string, so the actions always receive a
        // String; gid is passed only to edit actions and fenteRioId only to create actions.
        val gid = viewModel.unitResourceGid ?: ""
        val exp = viewModel.fenteRioId ?: ""
        val repo = viewModel.unitResourceRepository
        val cls = viewModel.classId
        val unit = viewModel.unitId
        // Each branch hands executeRequest a method reference rather than calling the action
        // itself, and the value executeRequest returns is what the doOn callbacks below are
        // chained on.
        val outcome = when (viewModel.resourceType) {
            StreamResourceType.WEBSITE,
            StreamResourceType.VIDEO ->
                if (isEdit)
                    // Edit requests leave out addToStream and fenteRioId. Only create
                    // requests decide whether the resource goes onto the unit stream.
                    executeRequest(
                        EditWebsiteResourceAction(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            url = s.url,
                            classId = cls,
                            unitId = unit,
                            gid = gid
                        )::invoke
                    )
                else
                    executeRequest(
                        CreateWebsiteOrVideoUnitResource(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            postToStream = s.addToUnitStreamEnabled,
                            fenteRioId = exp,
                            url = s.url,
                            courseId = cls,
                            classId = unit
                        )::invoke
                    )

            // Edit passes the state's file list together with the view model's classFiles and
            // fileAssets, while create passes only the state's file list and classFiles.
            StreamResourceType.FILES ->
                if (isEdit)
                    executeRequest(
                        EditLibraryWithFilesCoroutine(
                            repository = repo,
                            name = s.title,
                            description = s.description,
                            courseId = cls,
                            unitId = unit,
                            streamId = gid,
                            assets = s.fileAssetList,
                            classFiles = viewModel.classFiles,
                            files = viewModel.fileAssets
                        )::invoke
                    )
                else
                    executeRequest(
                        CreateLibraryUnitResourceWithFiles(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            postToStream = s.addToUnitStreamEnabled,
                            fenteRioId = exp,
                            courseId = cls,
                            classId = unit,
                            files = s.fileAssetList,
                            classFiles = viewModel.classFiles
                        )::invoke
                    )

            // Photos split the same way as files, except that edit passes the view model's
            // fileAssets as photos and neither request takes classFiles.
            StreamResourceType.PHOTOS ->
                if (isEdit)
                    executeRequest(
                        EditGalleryWithPhotosCoroutine(
                            repository = repo,
                            name = s.title,
                            description = s.description,
                            courseId = cls,
                            unitId = unit,
                            streamId = gid,
                            assets = s.fileAssetList,
                            photos = viewModel.fileAssets
                        )::invoke
                    )
                else
                    executeRequest(
                        CreateGalleryResource(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            isPrivate = s.addToUnitStreamEnabled,
                            folderName = exp,
                            galleryName = cls,
                            coverName = unit,
                            files = s.fileAssetList
                        )::invoke
                    )

            // The edit request uses gid both as noteId and as streamId, and both note requests
            // send the note body from the state.
            StreamResourceType.NOTES ->
                if (isEdit)
                    executeRequest(
                        EditNoteResourceCoroutine(
                            repository = repo,
                            noteId = gid,
                            title = s.title,
                            description = s.description,
                            body = s.noteBody,
                            courseId = cls,
                            unitId = unit,
                            streamId = gid
                        )::invoke
                    )
                else
                    executeRequest(
                        CreateNoteUnitResource(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            postToStream = s.addToUnitStreamEnabled,
                            fenteRioId = exp,
                            body = s.noteBody,
                            courseId = cls,
                            classId = unit
                        )::invoke
                    )

            // In both create and edit, flash card resources take their card ids from
            // viewModel.selectedIds rather than from the form state.
            StreamResourceType.OSC_STUDY ->
                if (isEdit)
                    executeRequest(
                        EditOscFlashcardsAction(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            ids = viewModel.selectedIds,
                            classId = cls,
                            unitId = unit,
                            gid = gid
                        )::invoke
                    )
                else
                    executeRequest(
                        CreateOscFlashcardsResource(
                            repository = repo,
                            title = s.title,
                            description = s.description,
                            fenteRioId = exp,
                            courseId = cls,
                            classId = unit,
                            flashCardIds = viewModel.selectedIds,
                            postToStream = s.addToUnitStreamEnabled
                        )::invoke
                    )

            else -> null
        } ?: return

        // Map result
        outcome
            .doOnSuccess {
                // isEditMode is read again here, so the flag is true after a create and false
                // after an edit.
                viewModel.sendEvent(
                    BooleanFlagAction(!viewModel.isEditMode)
                )
            }
            .doOnError {
                // An error only clears loading and shows no message, whereas a failure also posts
                // its message.
                viewModel.state = viewModel.state.copy(loading = false)
            }
            .doOnFailure { _, msg ->
                viewModel.sendEvent(ErrorMessageEvent(msg))
                // Loading is cleared after the message event is sent, so the message is queued
                // before the state change.
                viewModel.state = viewModel.state.copy(loading = false)
            }
            .doOnValidation { _, errs ->
                viewModel.scope.launch {
                    // Validation handling is launched in the view model's scope and is not
                    // awaited, so invoke returns without waiting for that coroutine's delay.
                    ValidationErrorsCoroutine(viewModel = viewModel, errorsByField = errs).invoke()
                }
            }
            .doOnConnectionError {
                // A connection error posts the localized no-connection text but leaves the loading
                // flag as it was.
                viewModel.sendEvent(
                    ErrorMessageEvent(viewModel.resourceManager.getString(R.string.no_internet_connection))
                )
            }
    }

}
