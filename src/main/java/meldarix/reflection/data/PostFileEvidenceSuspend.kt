/*
 * Uploads one file asset, then posts a file evidence that references the returned asset id
 * together with the outcome ids. The upload must finish first because the body needs its id. Any
 * non-success result throws before anything is posted.
 */
package meldarix.reflection.data

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.OutcomeIds

import category.ExperienceKind

import quickadd.resourcesupload.UploadAssetSuspend

/**
 * File evidence: upload asset first (via ResourcesUpload), then POST with assetId.
 * Throws IllegalStateException when the upload does not succeed.
 */
suspend fun ValraViaRepository.meldaRixFileEvidence(
    activityType: ExperienceKind,
    asset: FileAsset,
    outcomeIds: OutcomeIds,
    activityId: Int,
) {
    val apiName = experienceTypePath(activityType)
    val result = executeRequest(UploadAssetSuspend(asset, uploader))
    // The negated type check smart-casts result to Success below, which lets result.data be read
    // without a cast.
    if (result !is NetworkResult.Success) {
        throw IllegalStateException("Upload failed")
    }
    val assetId = result.data.id ?: -1
    val body = FileEvidencesBody(
        assetId = assetId,
        learningOutcomeIds = outcomeIds.learningOutcomesIds,
        educationalOutcomeIds = outcomeIds.educationalOutcomesIds,
    )
    getApi().postFileEvidence(apiName, activityId, body)
}
