package app.submission2

import co.quarira.mobilemanagebac.login.data.NetworkResult

/**
 * Wraps a preview fetch for one asset as a suspend lambda so it can be run again later.
 */
class AssetPreviewStatusLambda(
    val repository: SubmissionRepository,
    val assetId: String
) : suspend () -> NetworkResult<AssetApiModel> {

    override suspend fun invoke(): NetworkResult<AssetApiModel> =
        repository.getFileApi().getAssetPreview(assetId)
}
