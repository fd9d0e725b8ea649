/*
 * Sends a teacher's edit of one photo resource for a given student through the resource service.
 * The reply is mapped into a loggable asset with the repository's parser, time-zone, file-type,
 * audio and context helpers. The body takes its allowed roles from visibilityLevel and its email
 * flag from sendEmail.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.portfolio.mapper.LoggableAssetMapper
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.data.entity.FileAsset
import editrequest.body.EditPhotosResourceBody
import portfolio.VisibilityLevel

/**
 * Teacher variant of the photo edit: uploads the new photos, then sends their ids with the
 * visibility roles, the email flag and the student id.
 */
internal class EditPhotosResourceTeacherContinuation(
  private val resourceId: Int,
  private val studentId: Int,
  private val repository: PortfolioResourceRepository,
  private val visibilityLevel: VisibilityLevel,
  private val title: String,
  private val description: String,
  private val audioDescriptionId: String?,
  private val files: List<FileAsset>,
  private val addedDate: LocalDateTime,
  private val sendEmail: Boolean,
) {
  /**
   * updateTeacherPhotoResource takes the resource id, the student id as a string, and the body,
   * whose id repeats resourceId. The files are uploaded while the body is built, so the uploads
   * finish before the update is sent; an upload that throws stops the update from being sent.
   */
  suspend operator fun invoke() = repository.resourceService.run {
    LoggableAssetMapper.map(
      response = updateTeacherPhotoResource(
        resourceId,
        studentId.toString(),
        EditPhotosResourceBody(
          id = resourceId,
          title = title,
          description = description,
          audioDescriptionId = audioDescriptionId,
          addedDate = DateFormats.serverDateFormatter.format(addedDate),
          photoIds = repository.uploadFileAssets(files, true),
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
