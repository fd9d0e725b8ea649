/*
 * Fetches one resource of a given kind for the student. invoke maps the kind to a path segment and
 * loads the resource. It then maps the result to an asset and loads asset previews, and returns
 * the asset with link previews resolved.
 */
package app.portfolio.data

import app.portfolio.mapper.LoggableAssetMapper
import portfolio.AssetKind
import portfolio.LoggableAsset

class GetResourceAction(
    private val repository: PortfolioResourceRepository,
    private val request: AssetKind,
    private val resourceId: Int
) : suspend () -> LoggableAsset {
    override suspend operator fun invoke(): LoggableAsset {
        val resourceTypePath = repository.resourceTypeToPath(request)
        val response =
            repository.resourceService.getStudentResource(resourceTypePath, resourceId)

        val asset = LoggableAssetMapper.map(
            response,
            repository.localDateTimeParser,
            repository.timeZoneConfigurationManager,
            repository.dataSource,
            repository.audioPlayingHelper,
            repository.context
        )
        // Nothing from this call is kept; the returned value comes only from resolveLinkPreviews
        // on the same mapped asset.
        repository.checkAndLoadAssetPreviews(asset)
        return repository.resolveLinkPreviews(asset)

    }
}
