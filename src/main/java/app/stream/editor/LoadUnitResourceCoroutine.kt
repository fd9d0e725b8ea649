/*
 * Loads the unit resource for unitResourceGid and copies it into the view model's fields and
 * screen state. The repository result goes through processResult, whose success block maps each
 * photo or file resource to a FileAsset, stores the flashcard set id and the selected flashcard
 * ids, then issues one state update and rechecks whether saving is enabled.
 */
package app.stream.editor

import app.renvotec.repository.StreamResourceType
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

suspend fun VelriRaResourceViewModel.loadUnitResource() {
    // Without a gid there is nothing to fetch, so the state stays unchanged.
    val gid = unitResourceGid ?: return
    val result =
        meldeNiaRepository.getUnitResource(classId, unitId, gid)
    // PHOTOS reads photos and every other type reads fileResources; a null resource gives no
    // assets, set id 0 and an empty selection.
    processResult(result, onSuccess = { value ->
        val fileResources =
            if (resourceType == StreamResourceType.PHOTOS) value.resource?.photos else value.resource?.fileResources
        fileAssets = fileResources?.map { fileResource ->
            val date = fileResource.uploadedAt?.toLocalDateTime()
            // A missing upload time leaves both uploadedAt and its label null.
            val uploadedAtLabel = date?.let {
                resourceManager.getFormattedString(
                    R.string.uploaded_at_s,
                    DateFormats.uiDateFormatter.format(it),
                    DateFormats.uiTimeFormatter.format(it),
                )
            }
            FileAsset(
                fileName = fileResource.name,
                fileType = fileTypeManager.getFileType(fileResource.name),
                uploadedAt = date,
                uploadedAtText = uploadedAtLabel,
                id = fileResource.id,
                url = fileResource.url,
                newAsset = false,
            )
        }.orEmpty()
        flashcardSetId = value.resource?.id ?: 0
        selectedIds = value.resource?.oscFlashcardIdList?.toCollection(ArrayList()) ?: ArrayList()
        updateState(
            state.copy(
                loading = false,
                type = resourceType,
                title = value.title.orEmpty(),
                description = value.description.orEmpty(),
                noteBody = value.resource?.body.orEmpty(),
                url = value.resource?.url.orEmpty(),
                fileAssetList = fileAssets,
            )
        )
        updateSaveEnabled()
    })
}
