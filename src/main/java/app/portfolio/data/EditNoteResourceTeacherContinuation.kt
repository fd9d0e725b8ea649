package app.portfolio.data

import app.portfolio.mapper.LoggableAssetMapper
import app.time.DateTimeValue
import app.ui2.DateFormats
import editrequest.body.EditNoteResourceBody
import portfolio.VisibilityLevel

/**
 * Teacher variant of the note edit: also sends visibility roles, the consent flag and the teacher
 * id.
 */
internal class EditNoteResourceTeacherContinuation(
  private val startedAt: DateTimeValue,
  private val resourceId: Int,
  private val title: String,
  private val description: String,
  private val data: String,
  private val visibilityLevel: VisibilityLevel,
  private val requiresAudioAndVideoConsent: Boolean,
  private val repository: PortfolioResourceRepository,
  private val teacherId: Int,
) {
  suspend operator fun invoke() = repository.resourceService.run {
    LoggableAssetMapper.map(
      entities = updateTeacherNoteResource(
        resourceId,
        teacherId.toString(),
        EditNoteResourceBody(
          id = resourceId,
          title = title,
          description = description,
          startedAt = DateFormats.serverDateFormatter.format(startedAt),
          content = data,
          visibilityLevel = visibilityLevel.roles,
          requiresAudioAndVideoConsent = requiresAudioAndVideoConsent,
        ),
      ),
      localDateTimeParser = repository.localDateTimeParser,
      timeZoneConfigurationManager = repository.timeZoneConfigurationManager,
      dataSource = repository.dataSource,
      audioPlayingHelper = repository.audioPlayingHelper,
      context = repository.context,
    )
  }
}
