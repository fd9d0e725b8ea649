/*
 * Suspendable call object that, when invoked, fetches the preview for its stored asset id through
 * the repository's AssetApi.
 */
package app.submission2

import co.quarira.mobilemanagebac.submission.data.api.response.AssetPreviewResponse

class AssetPreviewStatusLambda(
    val repository: SubmissionRepository,
    val assetId: String
) : suspend () -> AssetPreviewResponse {

    override suspend fun invoke(): AssetPreviewResponse =
        repository.getFileApi().getAssetPreview(assetId)
}
