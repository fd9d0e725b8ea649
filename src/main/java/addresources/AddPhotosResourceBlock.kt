package addresources

import quickadd.resourcesupload.UploadPhotoSuspend
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.addResources.data.AddResourcesBody
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class AddPhotosResourceBlock(
    private val repository: AddResourcesRepository,
    private val title: String,
    private val description: String,
    private val notes: String,
    private val files: List<FileAsset>
) {
    /**
     * Uploads run concurrently inside coroutineScope, so cancelling the caller cancels every
     * pending upload before the resource is created.
     */
    suspend operator fun invoke() = coroutineScope {
        // Upload all photos in parallel; only successful uploads are attached
        val uploads = files.map { file ->
            async { executeRequest { UploadPhotoSuspend(file, repository.uploader)() } }
        }

        // A failed upload throws before the resource is created; successes without an id are
        // dropped silently, so the resource may attach fewer photos than given.
        val results = uploads.awaitAll()
        check(results.all { it is NetworkResult.Success<*> }) { "Photo upload failed" }
        val ids = results
            .filterIsInstance<NetworkResult.Success<AssetResponse>>()
            .mapNotNull { it.data.id }

        // This call runs even if every upload failed or files is empty, sending an empty photoIds
        // list.
        repository.apiManager.createService(ResourcesApi::class.java).addResource(
            "photos",
            AddResourcesBody(photoIds = ids, title = title, description = description, startDate = notes)
        )
    }
}
