package meldarix.reflection.data

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.valraVia.data.AlbumEvidencesBody
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.OutcomeIds
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse

import category.ExperienceKind

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import quickadd.resourcesupload.UploadPhotoSuspend

/**
 * Album evidence: upload all assets in parallel, collect asset_ids, POST one body.
 */
suspend fun ValraViaRepository.meldaRixAlbumEvidence(
    activityType: ExperienceKind,
    assets: List<FileAsset>,
    outcomeIds: OutcomeIds,
    activityId: Int,
) {
    // Parallel uploads all finish before the single evidence POST is sent.
    val apiName = experienceTypePath(activityType)
    coroutineScope {
        val deferreds = assets.map { asset ->
            async {
                executeRequest(UploadPhotoSuspend(asset, uploader))
            }
        }
        // awaitAll fails fast: if an upload throws, the scope cancels the rest and no evidence is
        // posted.
        val results = deferreds.awaitAll()
        // A failed upload throws before any evidence is posted; null ids are dropped silently, so
        // the album may hold fewer assets than given.
        check(results.all { it is NetworkResult.Success<*> }) { "Photo upload failed" }
        val assetIds = results
            .filterIsInstance<NetworkResult.Success<AssetResponse>>()
            .mapNotNull { it.data.id }
        val body = AlbumEvidencesBody(
            photoIds = ArrayList(assetIds),
            learningOutcomeIds = outcomeIds.learningOutcomesIds,
            educationalOutcomeIds = outcomeIds.educationalOutcomesIds,
        )
        getApi().postAlbumEvidence(apiName, activityId, body)
    }
}
