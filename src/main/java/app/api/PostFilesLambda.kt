/*
 * Uploads a list of file assets concurrently, then posts one "files" journal entry to project id
 * carrying the ids of the uploads that succeeded. Each asset goes through UploadAssetSuspend
 * wrapped in executeRequest, which yields a NetworkResult. Failed results are simply left out, so
 * the entry is still posted when some or all uploads fail, in the last case with an empty id list.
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
import quickadd.resourcesupload.UploadAssetSuspend

class PostFilesLambda(
    private val assets: List<FileAsset>,
    private val title: String,
    private val description: String,
    private val studentIds: List<Int>,
    private val groupIds: List<Int>,
    private val repository: ApiServiceHolder,
    private val id: Int
) {
    suspend operator fun invoke() {
        // coroutineScope holds the post back until every upload has finished, and any exception
        // thrown inside an upload cancels the others and skips the post.
        coroutineScope {
            // Upload all files in parallel; only successful uploads contribute their ids.
            val uploaded = assets.map { asset ->
                async<NetworkResult<AssetResponse>> {
                    executeRequest { UploadAssetSuspend(asset, repository.repository)() }
                }
            }.awaitAll()
            val fileIds = uploaded.filterIsInstance<NetworkResult.Success<AssetResponse>>()
                .mapNotNull { it.data.id }
            val body = AddJournalEntryBody(
                title = title,
                description = description,
                assetIds = fileIds,
                projectJournalOutcomeIds = studentIds,
                projectConnectionOptionIds = groupIds
            )
            getApi(repository).submitJournalEntry(id, "files", body)
        }
    }
}
