/*
 * Runs the same pipeline as the by-student variant, but for the caller's own timeline under the
 * current role. It fetches a page of 20, maps the items, resolves links, checks previews and
 * returns the items with the paging meta.
 */
package app.portfolio.data

import app.portfolio.mapper.PortfolioResourceMapper
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import meta.ClassesMeta
import portfolio.ApiItemType

internal class TimelineResourceListContinuation(
    val repository: PortfolioResourceRepository,
    val filters: List<ApiItemType>,
    val startTime: org.threeten.bp.LocalDateTime?,
    val endTime: org.threeten.bp.LocalDateTime?,
    val starred: Boolean,
    val page: Int,
    val includeAudio: Boolean
) {
    suspend operator fun invoke(): Pair<List<PortfolioResource>?, ClassesMeta?> {
        // A null start or end time is left out of the query, and a non-null one is reduced to its
        // date. A null role name yields an empty role segment.
        val response = repository.resourceService.getTimeline(
            role = repository.rolesManager.getRoleName().orEmpty(),
            startTime = startTime?.toLocalDate()?.toString(),
            endTime = endTime?.toLocalDate()?.toString(),
            starred = starred,
            filter = filters.map { it.apiValue },
            page = page,
            perPage = 20
        )
        val loggableList = PortfolioResourceMapper.mapList(
            response = response,
            timeZoneParser = repository.localDateTimeParser,
            timeZoneConfigurationManager = repository.timeZoneConfigurationManager,
            fileTypeManager = repository.dataSource,
            audioPlayingHelper = repository.audioPlayingHelper,
            context = repository.context,
            isEditable = includeAudio
        ).map { repository.resolveResourceLinks(it) }
        // Previews are checked only after every item's links are resolved, one item at a time in
        // page order.
        for (resource in loggableList) {
            repository.checkAndLoadAssetPreviews(resource.loggable)
        }
        return Pair(
            loggableList,
            response.meta
        )
    }
}
