/*
 * Uploads photo assets concurrently through UploadPhotoSuspend, then posts one "photos" journal
 * entry to project id with the resulting ids. The flow matches the files helper, with one
 * difference: it refuses to post a partial set of photos.
 */
package app.api

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.AddJournalEntryBody
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import quickadd.resourcesupload.UploadPhotoSuspend

class PostPhotosLambda(
    private val assets: List<FileAsset>,
    private val title: String,
    private val description: String,
    private val studentIds: List<Int>,
    private val groupIds: List<Int>,
    private val repository: ApiServiceHolder,
    private val id: Int
) {
    suspend operator fun invoke() {
        // Inside coroutineScope, the check's IllegalStateException propagates out of invoke to the
        // caller, as does any exception thrown by an upload.
        coroutineScope {
            // Upload all photos in parallel; only successful uploads contribute their ids.
            val uploaded = assets.map { asset ->
                async<NetworkResult<AssetResponse>> {
                    executeRequest { UploadPhotoSuspend(asset, repository.repository)() }
                }
            }.awaitAll()
            // A failed upload throws before the entry is posted; successes with a null id are
            // dropped without notice.
            check(uploaded.all { it is NetworkResult.Success<*> }) { "Photo upload failed" }
            // Example: three photos all succeed, one of them with a null id, so photoIds holds two
            // ids and the entry lists only those.
            val photoIds = uploaded.filterIsInstance<NetworkResult.Success<AssetResponse>>()
                .mapNotNull { it.data.id }
            val body = AddJournalEntryBody(
                title = title,
                description = description,
                photoIds = photoIds,
                projectJournalOutcomeIds = studentIds,
                projectConnectionOptionIds = groupIds
            )
            getApi(repository).submitJournalEntry(id, "photos", body)
        }
    }
}
