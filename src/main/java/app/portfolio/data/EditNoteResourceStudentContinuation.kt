package app.portfolio.data

import app.portfolio.mapper.LoggableAssetMapper
import app.time.DateTimeValue
import app.ui2.DateFormats
import editrequest.body.EditNoteResourceBody

/**
 * Edits a student note; the note text travels as content and the server reply is mapped to
 * loggable assets.
 */
internal class EditNoteResourceStudentContinuation(
  private val startedAt: DateTimeValue,
  private val resourceId: Int,
  private val title: String,
  private val description: String,
  private val data: String,
  private val repository: PortfolioResourceRepository,
) {
  suspend operator fun invoke() = repository.resourceService.run {
    LoggableAssetMapper.map(
      entities = updateStudentNoteResource(
        resourceId,
        EditNoteResourceBody(
          id = resourceId,
          title = title,
          description = description,
          startedAt = DateFormats.serverDateFormatter.format(startedAt),
          content = data,
          visibilityLevel = null,
          requiresAudioAndVideoConsent = null,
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
