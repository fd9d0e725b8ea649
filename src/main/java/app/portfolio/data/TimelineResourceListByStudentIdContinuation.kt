/*
 * Loads one page of a given student's timeline under the current role. It maps the items, resolves
 * their links and checks asset previews for each one, then returns the items together with the
 * response meta used for paging.
 */
package app.portfolio.data

import app.portfolio.mapper.PortfolioResourceMapper
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import meta.ClassesMeta
import portfolio.ApiItemType

internal class TimelineResourceListByStudentIdContinuation(
    val repository: PortfolioResourceRepository,
    val filters: List<ApiItemType>,
    val studentId: Int,
    val startTime: org.threeten.bp.LocalDateTime?,
    val endTime: org.threeten.bp.LocalDateTime?,
    val starred: Boolean,
    val page: Int,
    val includeAudio: Boolean
) {
    suspend operator fun invoke(): Pair<List<PortfolioResource>?, ClassesMeta?> {
        // A null role name becomes an empty path segment. Start and end times keep only their
        // date, sent in ISO yyyy-MM-dd form, and the page size is fixed at 20.
        val response = repository.resourceService.getStudentTimeline(
            role = repository.rolesManager.getRoleName().orEmpty(),
            studentId = studentId,
            startTime = startTime?.toLocalDate()?.toString(),
            endTime = endTime?.toLocalDate()?.toString(),
            starred = starred,
            filter = filters.map { it.apiValue },
            page = page,
            perPage = 20
        )
        // includeAudio is passed on as the mapper's isEditable flag.
        val loggableList = PortfolioResourceMapper.mapList(
            response = response,
            timeZoneParser = repository.localDateTimeParser,
            timeZoneConfigurationManager = repository.timeZoneConfigurationManager,
            fileTypeManager = repository.dataSource,
            audioPlayingHelper = repository.audioPlayingHelper,
            context = repository.context,
            isEditable = includeAudio
        ).map { repository.resolveResourceLinks(it) }
        for (resource in loggableList) {
            repository.checkAndLoadAssetPreviews(resource.loggable)
        }
        return Pair(loggableList, response.meta)
    }
}
