/*
 * Sends a teacher's edit of a note resource and maps the server response into a loggable asset.
 * Because the object is a suspend function value, the request runs only when it is invoked, not
 * when it is constructed.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.portfolio.mapper.LoggableAssetMapper
import app.ui2.DateFormats
import editrequest.body.EditNoteResourceBody
import portfolio.LoggableAsset
import portfolio.VisibilityLevel

/**
 * Teacher variant of the note edit: also sends visibility roles, the email flag and the student
 * id.
 */
internal class EditNoteResourceTeacherContinuation(
  private val createdDate: LocalDateTime,
  private val assetId: Int,
  private val body: String,
  private val imageData: String?,
  private val gradientId: String,
  private val visibilityLevel: VisibilityLevel,
  private val sendEmail: Boolean,
  private val repository: PortfolioResourceRepository,
  private val studentId: Int,
) : suspend () -> LoggableAsset {
  /**
   * assetId serves both as the resource id argument and as the body id. createdDate is formatted
   * with the shared server formatter. imageData travels as audioDescriptionId and gradientId as
   * presetId, as in the student note edit.
   */
  override suspend operator fun invoke(): LoggableAsset = repository.resourceService.run {
    // The returned asset is built by the mapper from the response, with the repository's time
    // zone, file type, audio and context helpers.
    LoggableAssetMapper.map(
      response = updateTeacherNoteResource(
        assetId,
        studentId.toString(),
        EditNoteResourceBody(
          id = assetId,
          body = body,
          audioDescriptionId = imageData,
          addedDate = DateFormats.serverDateFormatter.format(createdDate),
          presetId = gradientId,
          allowedUserRoles = visibilityLevel.roles,
          notifyViaEmail = sendEmail,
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
