/*
 * Edits a student's note resource and returns the updated asset. The class is itself a suspend
 * function returning LoggableAsset, so a caller can hold the object and run the edit later by
 * invoking it.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.portfolio.mapper.LoggableAssetMapper
import app.ui2.DateFormats
import editrequest.body.EditNoteResourceBody
import portfolio.LoggableAsset

internal class EditNoteResourceStudentContinuation(
  private val startedAt: LocalDateTime,
  private val resourceId: Int,
  private val body: String,
  private val imageData: String?,
  private val gradientId: String,
  private val repository: PortfolioResourceRepository,
) : suspend () -> LoggableAsset {
  /**
   * imageData is sent in audioDescriptionId and gradientId in presetId. Roles and the email flag
   * are null on the student path. The start time is formatted by the shared server date formatter
   * before sending.
   */
  override suspend operator fun invoke(): LoggableAsset = repository.resourceService.run {
    // The mapper turns the service response into the returned asset, using the repository's time
    // zone parser and manager, data source, audio helper and context.
    LoggableAssetMapper.map(
      response = updateStudentNoteResource(
        resourceId,
        EditNoteResourceBody(
          id = resourceId,
          body = body,
          audioDescriptionId = imageData,
          addedDate = DateFormats.serverDateFormatter.format(startedAt),
          presetId = gradientId,
          allowedUserRoles = null,
          notifyViaEmail = null,
        ),
      ),
      timeZoneParser = repository.localDateTimeParser,
      timeZoneConfigurationManager = repository.timeZoneConfigurationManager,
      fileTypeManager = repository.dataSource,
      audioPlayingHelper = repository.audioPlayingHelper,
      context = repository.context,
    )
  }
}
