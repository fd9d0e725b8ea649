/*
 * Fetches one timeline item of a given student through the teacher endpoint. It maps the item to a
 * PortfolioResource with the repository's parsers and helpers, resolves its links and starts the
 * asset preview check.
 */
package app.portfolio.data

import app.portfolio.mapper.PortfolioResourceMapper
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

internal class ResourceItemByStudentIdContinuation(
    val repository: PortfolioResourceRepository,
    val studentId: Int,
    val id: Int,
    val isEditable: Boolean
) : suspend () -> PortfolioResource {
    override suspend operator fun invoke(): PortfolioResource {
        val response = repository.resourceService.getTeacherTimelineItem(studentId, id)
        return PortfolioResourceMapper.map(
            item = response,
            timeZoneParser = repository.localDateTimeParser,
            timeZoneConfigurationManager = repository.timeZoneConfigurationManager,
            fileTypeManager = repository.dataSource,
            audioPlayingHelper = repository.audioPlayingHelper,
            context = repository.context,
            isEditable = isEditable
        )?.let {
            // apply returns the resolved resource after its previews are checked. A null mapping
            // result throws IllegalStateException instead of returning null.
            repository.resolveResourceLinks(it).apply { repository.checkAndLoadAssetPreviews(loggable) }
        } ?: error(message = "Portfolio Resource is null")
    }
}
