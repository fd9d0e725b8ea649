/*
 * Loads one timeline item and turns it into a PortfolioResource. invoke gets the role name from
 * the roles manager and fetches the item with it. The response is mapped, with editability taken
 * from withDetails, and the resource's links are resolved. Asset previews are loaded for the
 * resolved resource before it is returned.
 */
package app.portfolio.data

import app.portfolio.mapper.PortfolioResourceMapper
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

class GetTimelineResourceItemAction(
    private val repository: PortfolioResourceRepository,
    private val itemId: Int,
    private val withDetails: Boolean
) : suspend () -> PortfolioResource {
    override suspend operator fun invoke(): PortfolioResource {
        // A missing role name becomes an empty string instead of null, so the request is still
        // sent.
        val userId = repository.rolesManager.getRoleName().orEmpty()

        val response = repository.resourceService.getTimelineItem(
            userId,
            itemId
        )

        val resource = PortfolioResourceMapper.map(
            response,
            repository.localDateTimeParser,
            repository.timeZoneConfigurationManager,
            repository.dataSource,
            repository.audioPlayingHelper,
            repository.context,
            isEditable = withDetails
        ) ?: error("Portfolio Resource is null")
        val response1 = repository.resolveResourceLinks(resource)
        // Previews are loaded for the loggable of the resolved resource, not the one first mapped.
        repository.checkAndLoadAssetPreviews(response1.loggable)
        return response1

    }
}
