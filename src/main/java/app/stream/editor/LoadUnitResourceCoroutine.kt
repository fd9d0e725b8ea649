package app.stream.editor

import app.base.processResult
import app.renvotec.repository.StreamResourceType
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

/**
 * Loads an existing unit resource into the editor state, and does nothing when no unit resource
 * gid is set.
 */
suspend fun VelriRaResourceViewModel.loadUnitResource() {
    val gid = unitResourceGid ?: return
    val result =
        contentRepository.getUnitResource(classId, unitId, gid)
    // For photo resources the asset list comes from photos, and for every other type it comes from
    // fileResources. Missing data becomes an empty list, a flashcard set id of 0, or empty
    // strings.
    processResult(result, onSuccess = { value ->
        val fileResources =
            if (resourceType == StreamResourceType.PHOTOS) value.resource?.photos else value.resource?.fileResources
        fileAssets = fileResources?.map { fileResource ->
            val date = fileResource.uploadedAt?.dateTime
            // The label is null when the upload time is missing, and in that case the FileAsset
            // keeps a null date too.
            val uploadedAtLabel = date?.let {
                resourceManager.getFormattedString(
                    R.string.uploaded_at_s,
                    DateFormats.uiDateFormatter.format(it),
                    DateFormats.uiTimeFormatter.format(it),
                )
            }
            // Assets loaded from the server are marked isLocal = false, so they are told apart
            // from files picked on the device.
            FileAsset(
                name = fileResource.name,
                type = fileTypeManager.getFileType(fileResource.name),
                date = fileResource.uploadedAt?.dateTime,
                uploadedAt = uploadedAtLabel,
                id = fileResource.id,
                url = fileResource.url,
                isLocal = false,
            )
        }.orEmpty()
        flashcardSetId = value.resource?.id ?: 0
        selectedIds = value.resource?.oscFlashcardIdList?.toMutableList() ?: ArrayList()
        updateState(
            state.copy(
                isLoading = false,
                resourceType = resourceType,
                streamResourceTitle = value.title.orEmpty(),
                streamResourceDescription = value.description.orEmpty(),
                noteBody = value.resource?.body.orEmpty(),
                linkUrl = value.resource?.url.orEmpty(),
                fileAssets = fileAssets,
                isUploading = false,
            )
        )
        updateSaveEnabled()
    })
}
