package app.portfolio.data

import app.portfolio.mapper.PortfolioResourceMapper
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import portfolio.ApiItemType

/**
 * Loads one page of the caller's own timeline, scoped by the current role.
 */
internal class TimelineResourceListContinuation(
    val repository: PortfolioResourceRepository,
    val filters: List<ApiItemType>,
    val startTime: x40.g_2?,
    val endTime: x40.g_2?,
    val starred: Boolean,
    val page: Int,
    val includeAudio: Boolean
) {
    /**
     * Meta comes back with the list so callers can tell whether more pages exist.
     */
    suspend operator fun invoke(): Pair<List<PortfolioResource>?, Meta?> {
        // A missing role becomes an empty path segment, and the request still goes out.
        val response = repository.resourceService.getTimeline(
            role = repository.rolesManager.getRole().orEmpty(),
            startTime = startTime?.b?.toString(),
            endTime = endTime?.b?.toString(),
            starred = starred,
            filter = filters.map { it.apiValue },
            page = page,
            perPage = 20
        )
        val loggableList = PortfolioResourceMapper.mapList(
            portfolioTimelineListResponse = response,
            localDateTimeParser = repository.localDateTimeParser,
            timeZoneConfigurationManager = repository.timeZoneConfigurationManager,
            dataSource = repository.dataSource,
            audioPlayingHelper = repository.audioPlayingHelper,
            context = repository.context,
            includeAudio = includeAudio
        ).map { repository.resolveResourceLinks(it) }
        // Previews are started one resource at a time, in list order, after all links are
        // resolved.
        for (resource in loggableList) {
            repository.checkAndLoadAssetPreviews(resource.loggable)
        }
        return Pair(
            loggableList,
            response.meta
        )
    }
}
