/*
 * Teacher-side fetch of one resource of a given kind that belongs to a given student. The kind
 * becomes a path segment and the response is mapped to an asset the same way as on the student
 * side. Asset previews are then loaded, and the asset is returned with link previews resolved.
 */
package app.portfolio.data

import app.portfolio.mapper.LoggableAssetMapper
import portfolio.AssetKind
import portfolio.LoggableAsset

class GetResourceByStudentIdAction(
    private val repository: PortfolioResourceRepository,
    private val request: AssetKind,
    private val studentId: Int,
    private val reflectionId: Int
) : suspend () -> LoggableAsset {
    override suspend operator fun invoke(): LoggableAsset {
        val resourceTypePath = repository.resourceTypeToPath(request)
        val response =
            repository.resourceService.getTeacherResource(
                resourceTypePath,
                resourceId = reflectionId,
                studentId = studentId
            )

        val asset = LoggableAssetMapper.map(
            response,
            repository.localDateTimeParser,
            repository.timeZoneConfigurationManager,
            repository.dataSource,
            repository.audioPlayingHelper,
            repository.context
        )
        repository.checkAndLoadAssetPreviews(asset)
        return repository.resolveLinkPreviews(asset)
    }

}
